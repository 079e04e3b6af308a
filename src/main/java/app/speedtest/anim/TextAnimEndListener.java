/*
 * Animator listener that, when a NumberAnimTextView's animation ends, shows the final text as
 * prefix, end number and postfix, then calls the view's end callback if one is set.
 */
package app.speedtest.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.xt.calendar.frosts.view.NumberAnimTextView;

public class TextAnimEndListener extends AnimatorListenerAdapter {
    public final NumberAnimTextView textView;

    public TextAnimEndListener(NumberAnimTextView target) {
        this.textView = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        textView.setText(textView.prefix + textView.endNumber + textView.postfix);
        NumberAnimTextView.OnEndListener listener = textView.onEndListener;
        if (listener != null) {
            listener.onEnd();
        }
    }
}
