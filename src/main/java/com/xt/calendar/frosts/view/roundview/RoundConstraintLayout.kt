/*
 * A ConstraintLayout whose rounded look is handled by a RoundTextHelper delegate built from the
 * same attributes. After each layout pass it either sets the corner radius from the height or
 * reapplies the background, and measuring can force equal width and height.
 */
package com.xt.calendar.frosts.view.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.feedback.ui.state.RoundTextHelper

class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val delegate: RoundTextHelper = RoundTextHelper(this, context, attrs)
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super.onLayout so height is final; for example, a view 48 pixels high passes
        // 24.
        if (delegate.radiusHalfHeight) {
            delegate.setCornerRadiusDp(height / 2)
        } else {
            delegate.applyBackground()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 如果宽高都大于0且 widthHeightEqual 开启，则用宽高中的较大值同时作为宽和高的固定值
        if (delegate.widthHeightEqual && width > 0 && height > 0) {
            val widthValue = width
            val heightValue = height
            val max = if (widthValue > heightValue) widthValue else heightValue
            // Width and height still hold the previous pass, so a 120×80 view is remeasured at
            // exactly 120×120.
            val newSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
            super.onMeasure(newSpec, newSpec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
