/*
 * Subclass dialogs supply a layout and hooks. onCreate builds an untitled, transparent, scaled
 * window and then calls init. show and dismiss wrap the platform calls with optional animations,
 * and one flag records whether an exit animation is running.
 */
package com.xt.calendar.frosts.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

/**
 * Base of the app's dialogs: content from getContentViewId(), width setWidthScale() of the screen,
 * init() once the content exists; the optional AnimatorSets play on the content when shown and
 * before it is dismissed.
 */
abstract class BaseWTDialog(context: Context) : Dialog(context) {

    abstract fun getContentViewId(): Int

    open fun setWidthScale(): Float = 0.8f

    open fun init() {}

    open fun setEnterAnim(): AnimatorSet? = null

    open fun setExitAnim(): AnimatorSet? = null

    /**
     * True from the first animated dismiss until the next show. Repeated dismiss calls in between
     * return at once, so the exit animation and its listener start only once.
     */
    private var exiting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = it.attributes
            // Width is a fraction of the screen: 1080 pixels at the default 0.8 gives 864.
            attributes.width = (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt()
            it.attributes = attributes
        }
        init()
    }

    override fun show() {
        super.show()
        exiting = false
        setEnterAnim()?.apply {
            setTarget(window?.decorView)
            start()
        }
    }

    override fun dismiss() {
        val exit = setExitAnim()
        if (exit == null) {
            super.dismiss()
            return
        }
        if (exiting) return
        exiting = true
        exit.setTarget(window?.decorView)
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Calls the platform dismiss directly. This class's dismiss would return early
                // because exiting is set.
                super@BaseWTDialog.dismiss()
            }
        })
        exit.start()
    }
}
