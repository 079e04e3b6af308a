/*
 * Fills the version title and notes from constructor values, then wires the two buttons.
 * mustUpdate decides three things: whether the dialog can be cancelled, whether the cancel button
 * shows, and whether opening the link also closes the dialog.
 */
package com.xt.calendar.frosts.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.util.SizeUtils

/**
 * Offers a newer version with its notes; the update button opens downloadUrl. A must-update dialog
 * has no cancel button and cannot be dismissed.
 */
class SJNewVersionDialog(
    context: Context,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Boolean
) : BaseWTDialog(context) {

    override fun init() {
        // Not cancelable means the back key and outside taps leave the dialog open.
        setCancelable(!mustUpdate)
        findViewById<TextView>(R.id.tv_version).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.tv_version_body).text = versionBody
        val cancel = findViewById<TextView>(R.id.tv_cancel)
        cancel.visibility = if (mustUpdate) View.GONE else View.VISIBLE
        SizeUtils.click(cancel) {
            dismiss()
        }
        SizeUtils.click(findViewById<TextView>(R.id.tv_update)) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            // A forced update stays on screen, so the link can be opened again after the user
            // returns.
            if (!mustUpdate) dismiss()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.sj_new_version_dialog
    }
}
