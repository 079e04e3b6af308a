/*
 * Shows one of two account-deletion warnings, chosen by type, with confirm and cancel buttons that
 * both close the dialog. The confirm action given to setSurekListen is read only when confirm is
 * tapped, so it may be set any time before then.
 */
package com.xt.calendar.frosts.dialog

import android.content.Context
import android.widget.TextView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.util.SizeUtils

/**
 * Account deletion warning: type 0 is the first step, type 1 the final confirmation. Agreeing
 * runs the listener, then closes.
 */
class SJDeleteDialog(context: Context, private val type: Int) : BaseWTDialog(context) {

    private var onClickListen: OnClickListen? = null

    override fun init() {
        // Any type other than 0 gets the final-confirmation text.
        findViewById<TextView>(R.id.tv_content).text = if (type == 0) {
            "注销账户后，您在本应用中的所有信息将被清空且无法找回。确定继续注销?"
        } else {
            "请再次确认：注销后将清空当前所有信息并退出应用。确定注销?"
        }
        SizeUtils.click(findViewById<TextView>(R.id.tv_sure)) {
            // With no listener set, confirming only closes the dialog.
            onClickListen?.onClickAgree()
            dismiss()
        }
        SizeUtils.click(findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        }
    }

    fun setSurekListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    interface OnClickListen {
        fun onClickAgree()
    }

    override fun getContentViewId(): Int {
        return R.layout.sj_del_user_dialog
    }
}
