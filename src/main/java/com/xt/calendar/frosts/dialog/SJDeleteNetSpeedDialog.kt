/*
 * A confirm and cancel dialog, and both buttons close it. The listener from
 * setOnSelectButtonListener is read only when confirm is tapped.
 */
package com.xt.calendar.frosts.dialog

import android.content.Context
import android.widget.TextView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.util.SizeUtils

/** Asks before all speed-test records are deleted; sure() runs only on confirm. */
class SJDeleteNetSpeedDialog(context: Context) : BaseWTDialog(context) {

    private var listener: OnSelectButtonListener? = null

    override fun init() {
        SizeUtils.click(findViewById<TextView>(R.id.tv_sure)) {
            // With no listener set, confirm runs nothing and only closes.
            listener?.sure()
            dismiss()
        }
        SizeUtils.click(findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener) {
        this.listener = listener
    }

    interface OnSelectButtonListener {
        fun sure()
    }

    override fun getContentViewId(): Int {
        return R.layout.sj_delete_net_speed_dialog
    }
}
