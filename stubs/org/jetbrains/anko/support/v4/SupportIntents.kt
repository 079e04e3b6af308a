// Stands in for Anko's startActivity for androidx Fragments (not served): starts T with the pairs as extras.
package org.jetbrains.anko.support.v4

import androidx.fragment.app.Fragment
import org.jetbrains.anko.createIntent
import java.io.Serializable

inline fun <reified T : android.app.Activity> Fragment.startActivity(vararg params: Pair<String, Serializable>) =
    startActivity(createIntent(requireActivity(), T::class.java, params))
