// Stands in for the ad gate before tax navigation: shows no ad, runs the block.
package ad

import android.app.Activity

fun showAdThen(activity: Activity, block: () -> Unit) {
    block()
}
