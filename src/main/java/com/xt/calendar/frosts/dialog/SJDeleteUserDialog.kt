/*
 * Shows a dialog asking the user to confirm withdrawing consent to the privacy policy and user
 * agreement. Confirm passes the choice to the registered listener and then closes the dialog,
 * while cancel only closes it. The body text is built in init, with the app name inserted into
 * fixed sentences.
 */
package com.xt.calendar.frosts.dialog

import com.xt.calendar.frosts.util.SizeUtils

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.util.SpanUtils

class SJDeleteUserDialog(context: Context) : BaseWTDialog(context) {


    /**
     * Nullable, so confirming with no listener set only dismisses. It is written either by
     * setSureListen or by direct assignment.
     */
    var onClickListen: OnClickListen? = null
    override fun init() {
        SizeUtils.click(findViewById<TextView>(R.id.tv_sure)) {
            // The listener runs before dismiss, so its callback still sees the dialog showing.
            onClickListen?.onClickSure()
            dismiss()
        }

        SizeUtils.click(findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        }

        // The app_name string is appended three times between fixed text segments, and create()
        // finishes the builder for tv_content.
        val builder = SpanUtils.with(findViewById<TextView>(R.id.tv_content))
            .append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
            .append(context.getString(R.string.app_name))
            .append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
            .append(context.getString(R.string.app_name))
            .append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
            .append(context.getString(R.string.app_name))
            .append("的服务。确定撤销?")


        builder.create()
    }

    fun setSureListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    interface OnClickListen {
        fun onClickSure()
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun getContentViewId(): Int {
        return R.layout.sj_del_user_dialog
    }

    /**
     * Neither animation hook supplies an animator, for entering or for leaving.
     */
    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }
}
