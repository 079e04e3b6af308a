/*
 * Shows a full-width panel pinned to the bottom of the screen and plays the frame animation held
 * by its image view while the activity lives. onCreate sets the layout before resizing the window,
 * then starts the animation, and onDestroy stops it only if it is still running.
 */
package com.xt.calendar.frosts.ui.mine

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.xt.calendar.frosts.R

class SJUsageDialogActivity : AppCompatActivity() {

    private var drawable: AnimationDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cs_activity_usage_dialog)
        window.setGravity(Gravity.BOTTOM)
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = attributes

        // The cast throws unless the image's drawable is an AnimationDrawable, so the layout must
        // give this view an animation-list.
        drawable = findViewById<ImageView>(R.id.iv_usage_anim).drawable as AnimationDrawable
        drawable?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (drawable != null && drawable!!.isRunning) {
            drawable?.stop()
        }
    }

}
