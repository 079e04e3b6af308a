// Stands in for Anko's startActivity for Context (not served): starts T with the pairs as extras.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import java.io.Serializable

inline fun <reified T : android.app.Activity> Context.startActivity(vararg params: Pair<String, Serializable>) =
    startActivity(createIntent(this, T::class.java, params))

fun createIntent(context: Context, clazz: Class<*>, params: Array<out Pair<String, Serializable>>): Intent {
    val intent = Intent(context, clazz)
    params.forEach { (key, value) -> intent.putExtra(key, value) }
    return intent
}
