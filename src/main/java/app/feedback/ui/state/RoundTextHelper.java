/*
 * Builds a view's background and pressed text color from RoundTextView XML attributes. The
 * constructor copies every attribute once into public fields. applyBackground then turns those
 * fields into either a StateListDrawable with normal and pressed GradientDrawables or, for solid
 * colors with ripple on, a RippleDrawable, and sets it on the view. applySolidStyle and
 * applyGradientStyle shape each drawable with the shared corner and stroke settings.
 * setCornerRadiusDp changes the radius and rebuilds; other field changes take effect only after
 * applyBackground is called again.
 */
package app.feedback.ui.state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.xt.calendar.frosts.R;

public class RoundTextHelper {

    public View view;
    public Context context;

    /**
     * Both drawables are reused and reconfigured on every applyBackground call rather than created
     * anew.
     */
    public GradientDrawable normalDrawable = new GradientDrawable();
    public GradientDrawable pressedDrawable = new GradientDrawable();

    // 配置值
    public int solidColor, gradientStartColor, gradientEndColor, pressedSolidColor,
            pressedGradientStart, pressedGradientEnd;
    /**
     * In pixels, from XML or setCornerRadiusDp; it rounds all four corners only when no per-corner
     * radius is above zero.
     */
    public int cornerRadius;
    public int strokeWidth, strokeColor, pressedStrokeColor, dashWidth, dashGap;
    public int pressedTextColor;
    public boolean radiusHalfHeight, widthHeightEqual;
    public int topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
    public boolean rippleEnabled;

    /**
     * Scratch buffer of x and y radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left, overwritten by both style methods.
     */
    public float[] cornerRadii = new float[8];

    public RoundTextHelper(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        // Values are read from the RoundTextView styleable, and the TypedArray is recycled once
        // every value has been copied out.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);

        // 读取属性
        solidColor = ta.getColor(R.styleable.RoundTextView_pub_bgColor, 0);
        gradientStartColor = ta.getColor(R.styleable.RoundTextView_pub_bgStartColor, 0);
        gradientEndColor = ta.getColor(R.styleable.RoundTextView_pub_bgEndColor, 0);
        // Integer.MAX_VALUE marks every pressed color as not set, so applyBackground can tell an
        // absent pressed color from one set to 0 (transparent); normal colors default to 0
        // instead.
        pressedSolidColor = ta.getColor(R.styleable.RoundTextView_pub_bgPressColor, Integer.MAX_VALUE);
        pressedGradientStart = ta.getColor(R.styleable.RoundTextView_pub_bgPressStartColor, Integer.MAX_VALUE);
        pressedGradientEnd = ta.getColor(R.styleable.RoundTextView_pub_bgPressEndColor, Integer.MAX_VALUE);

        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundTextView_pub_cornerRadius, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundTextView_pub_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundTextView_pub_strokeColor, 0);
        pressedStrokeColor = ta.getColor(R.styleable.RoundTextView_pub_strokePressColor, Integer.MAX_VALUE);
        dashWidth = ta.getDimensionPixelSize(R.styleable.RoundTextView_pub_strokeDashWidth, 0);
        dashGap = ta.getDimensionPixelSize(R.styleable.RoundTextView_pub_strokeDashGap, 0);

        pressedTextColor = ta.getColor(R.styleable.RoundTextView_pub_textPressColor, Integer.MAX_VALUE);

        radiusHalfHeight = ta.getBoolean(R.styleable.RoundTextView_pub_isRadiusHalfHeight, false);
        widthHeightEqual = ta.getBoolean(R.styleable.RoundTextView_pub_isWidthHeightEqual, false);

        topLeftRadius = ta.getDimensionPixelSize(R.styleable.RoundTextView_pub_cornerRadius_TL, 0);
        topRightRadius = ta.getDimensionPixelSize(R.styleable.RoundTextView_pub_cornerRadius_TR, 0);
        bottomLeftRadius = ta.getDimensionPixelSize(R.styleable.RoundTextView_pub_cornerRadius_BL, 0);
        bottomRightRadius = ta.getDimensionPixelSize(R.styleable.RoundTextView_pub_cornerRadius_BR, 0);

        // Ripple stays on unless the XML turns it off.
        rippleEnabled = ta.getBoolean(R.styleable.RoundTextView_pub_isRippleEnable, true);

        ta.recycle();
    }

    @SuppressLint("ObsoleteSdkInt")
    public void applyBackground() {
        StateListDrawable stateListDrawable = new StateListDrawable();

        if (rippleEnabled) {
            // A gradient is used only when both end colors are nonzero, so a zero start or end
            // color falls back to the solid style. With ripple on, this gradient path still builds
            // a plain state list, not a ripple.
            if (gradientStartColor != 0 && gradientEndColor != 0) {
                applyGradientStyle(normalDrawable, gradientStartColor, gradientEndColor, strokeColor);
                // The negated attribute matches any state in which the view is not pressed.
                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);

                // A pressed drawable is added only if both pressed gradient colors or a pressed
                // stroke color are set; each missing pressed value falls back to its normal one.
                if ((pressedGradientStart != Integer.MAX_VALUE && pressedGradientEnd != Integer.MAX_VALUE)
                        || (pressedStrokeColor != Integer.MAX_VALUE)) {
                    applyGradientStyle(pressedDrawable,
                            (pressedGradientStart != Integer.MAX_VALUE) ? pressedGradientStart : gradientStartColor,
                            (pressedGradientEnd != Integer.MAX_VALUE) ? pressedGradientEnd : gradientEndColor,
                            (pressedStrokeColor != Integer.MAX_VALUE) ? pressedStrokeColor : strokeColor);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }
                view.setBackground(stateListDrawable);
            } else {
                applySolidStyle(normalDrawable, solidColor, strokeColor);
                // The ripple color is the pressed solid color, or the normal solid color when none
                // was set.
                int colorPressedActual = (pressedSolidColor != Integer.MAX_VALUE) ? pressedSolidColor : solidColor;
                // ColorStateList takes the first matching row, so the empty catch-all row must
                // stay last; pressed, focused and activated all use the pressed color.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_focused},
                        new int[]{android.R.attr.state_activated},
                        new int[]{}
                };
                int[] colors = new int[]{colorPressedActual, colorPressedActual, colorPressedActual, solidColor};
                ColorStateList csl = new ColorStateList(states, colors);
                // The normal drawable is the content layer, with no separate mask layer.
                RippleDrawable ripple = new RippleDrawable(csl, normalDrawable, null);
                view.setBackground(ripple);
            }
        } else {
            if (gradientStartColor != 0 && gradientEndColor != 0) {
                applyGradientStyle(normalDrawable, gradientStartColor, gradientEndColor, strokeColor);
                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);

                if ((pressedGradientStart != Integer.MAX_VALUE && pressedGradientEnd != Integer.MAX_VALUE)
                        || (pressedStrokeColor != Integer.MAX_VALUE)) {
                    applyGradientStyle(pressedDrawable,
                            (pressedGradientStart != Integer.MAX_VALUE) ? pressedGradientStart : gradientStartColor,
                            (pressedGradientEnd != Integer.MAX_VALUE) ? pressedGradientEnd : gradientEndColor,
                            (pressedStrokeColor != Integer.MAX_VALUE) ? pressedStrokeColor : strokeColor);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }
            } else {
                applySolidStyle(normalDrawable, solidColor, strokeColor);
                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);

                // Here a pressed solid color or a pressed stroke color alone is enough to add the
                // pressed drawable, whereas the gradient path needs both pressed gradient colors
                // when no pressed stroke is set.
                if (pressedSolidColor != Integer.MAX_VALUE || pressedStrokeColor != Integer.MAX_VALUE) {
                    applySolidStyle(pressedDrawable,
                            (pressedSolidColor != Integer.MAX_VALUE) ? pressedSolidColor : solidColor,
                            (pressedStrokeColor != Integer.MAX_VALUE) ? pressedStrokeColor : strokeColor);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }
            }
            view.setBackground(stateListDrawable);
        }

        // Pressed text color is set only on TextViews and only when given. The unpressed color is
        // taken from the old list's default color, so other states the old list had, such as a
        // disabled color, are dropped.
        if (view instanceof TextView && pressedTextColor != Integer.MAX_VALUE) {
            TextView tv = (TextView) view;
            ColorStateList originalTextColor = tv.getTextColors();
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_pressed}
            };
            int[] colors = new int[]{originalTextColor.getDefaultColor(), pressedTextColor};
            ColorStateList textColorStateList = new ColorStateList(states, colors);
            ((TextView) view).setTextColor(textColorStateList);
        }
    }

    public void setCornerRadiusDp(int dp) {
        // Converts dp to pixels, rounding to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0,
        // so 5 px.
        cornerRadius = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        applyBackground();
    }

    public final void applySolidStyle(GradientDrawable drawable, int solidColor, int strokeColor) {
        drawable.setColor(solidColor);
        // Any positive per-corner radius switches to per-corner mode, in which a corner left at 0
        // stays square.
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
            cornerRadii[0] = topLeftRadius;
            cornerRadii[1] = topLeftRadius;
            cornerRadii[2] = topRightRadius;
            cornerRadii[3] = topRightRadius;
            cornerRadii[4] = bottomRightRadius;
            cornerRadii[5] = bottomRightRadius;
            cornerRadii[6] = bottomLeftRadius;
            cornerRadii[7] = bottomLeftRadius;
            drawable.setCornerRadii(cornerRadii);
        } else {
            drawable.setCornerRadius(cornerRadius);
        }
        // Stroke width, dash width and dash gap are shared by both states; only the stroke color
        // differs between normal and pressed.
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
    }

    public final void applyGradientStyle(GradientDrawable drawable, int startColor, int endColor, int strokeColor) {
        // The gradient runs from startColor at the left edge to endColor at the right.
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setColors(new int[]{startColor, endColor});
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
            cornerRadii[0] = topLeftRadius;
            cornerRadii[1] = topLeftRadius;
            cornerRadii[2] = topRightRadius;
            cornerRadii[3] = topRightRadius;
            cornerRadii[4] = bottomRightRadius;
            cornerRadii[5] = bottomRightRadius;
            cornerRadii[6] = bottomLeftRadius;
            cornerRadii[7] = bottomLeftRadius;
            drawable.setCornerRadii(cornerRadii);
        } else {
            drawable.setCornerRadius(cornerRadius);
        }
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
    }
}
