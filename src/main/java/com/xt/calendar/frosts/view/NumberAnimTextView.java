package com.xt.calendar.frosts.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.speedtest.anim.TextAnimEndListener;
import app.speedtest.anim.TextUpdateListener;

/**
 * A TextView that counts from a start number to an end number, shown as prefix + number + postfix.
 */
public class NumberAnimTextView extends AppCompatTextView {

    public String prefix = "";
    public String postfix = "";
    public String endNumber = "";
    public OnEndListener onEndListener;
    private long duration = 1000;
    public ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting from start to end; a running count is cancelled first.
     */
    public void setNumberRange(String start, String end) {
        endNumber = end;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofObject(new TypeEvaluator<BigDecimal>() {
            @Override
            public BigDecimal evaluate(float fraction, BigDecimal from, BigDecimal to) {
                return from.add(to.subtract(from).multiply(new BigDecimal(fraction)));
            }
        }, new BigDecimal(start), new BigDecimal(end));
        animator.setDuration(duration);
        animator.addUpdateListener(new TextUpdateListener(this));
        animator.addListener(new TextAnimEndListener(this));
        animator.start();
    }

    /**
     * Also applies to a count already running, since callers set it right after the range.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    public long getDuration() {
        return duration;
    }

    /** Keeps as many decimals as the end text has: "5.00" gives two, "20" none. */
    public String format(BigDecimal number) {
        int dot = endNumber.indexOf('.');
        int scale = dot < 0 ? 0 : endNumber.length() - dot - 1;
        return number.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public interface OnEndListener {
        void onEnd();
    }
}
