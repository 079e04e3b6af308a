/*
 * Animator update listener that casts each animated value to BigDecimal, which the animator must
 * supply, and shows it formatted by the view between its prefix and postfix.
 */
package app.speedtest.anim;

import android.animation.ValueAnimator;

import com.xt.calendar.frosts.view.NumberAnimTextView;

import java.math.BigDecimal;

public class TextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NumberAnimTextView textView;

    public TextUpdateListener(NumberAnimTextView target) {
        this.textView = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BigDecimal bigDecimal = (BigDecimal) animation.getAnimatedValue();
        textView.setText(textView.prefix + textView.format(bigDecimal) + textView.postfix);
    }
}
