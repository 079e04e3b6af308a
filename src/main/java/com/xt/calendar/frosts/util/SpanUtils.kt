package com.xt.calendar.frosts.util

import android.text.SpannableStringBuilder
import android.widget.TextView

/** Builds a text piece by piece; create() puts it into the TextView given to with(). */
class SpanUtils private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence): SpanUtils {
        builder.append(text)
        return this
    }

    fun create(): SpannableStringBuilder {
        textView.text = builder
        return builder
    }

    companion object {
        fun with(textView: TextView): SpanUtils = SpanUtils(textView)
    }
}
