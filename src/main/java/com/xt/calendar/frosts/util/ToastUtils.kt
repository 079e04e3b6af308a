/*
 * Shows toasts with the application context, so Utils.init must run before any call.
 */
package com.xt.calendar.frosts.util

import android.widget.Toast

object ToastUtils {

    fun showShort(text: CharSequence) = Toast.makeText(Utils.app, text, Toast.LENGTH_SHORT).show()

    fun showLong(text: CharSequence) = Toast.makeText(Utils.app, text, Toast.LENGTH_LONG).show()
}
