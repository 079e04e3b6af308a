// Stands in for the obfuscated ad gate before tax navigation: shows no ad, runs the block.
package OooO0o0.OooOo0O

import android.app.Activity

fun oo000o(activity: Activity, block: () -> Unit) {
    block()
}
