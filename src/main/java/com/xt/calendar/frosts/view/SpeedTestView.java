/*
 * Draws a speed gauge made of a 240° gradient arc, nine scale labels and a tapered pointer,
 * animated through setSpeedValue. onMeasure sizes the view and sets the shared geometry that
 * onDraw and getLabelPoint read later: the centre, the arc and dial rectangles, and the label
 * radius. Drawing therefore depends on a measure pass having run first. setSpeedValue divides its
 * input by 1024 and animates speedValue over 300 ms, invalidating on each frame. onDraw maps
 * speedValue onto the dial piecewise-linearly, so neighbouring labels always span equal angles,
 * and turns labels white once the pointer reaches them.
 */
package com.xt.calendar.frosts.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 仪表盘样式的速度显示控件
 */

public class SpeedTestView extends View {
    public static final int WHITE = Color.parseColor("#ffffff");
    public RectF dialRect;
    public float speedValue = 0.0F;

    /**
     * Canvas angles run clockwise from three o'clock, so the arc starts at 150° (lower left) and
     * ends at 390°, which is 30° (lower right), leaving the bottom open.
     */
    public int startAngle = 150;
    public int sweepAngle = 240;


    /**
     * setSpeedValue ignores inputs below this.
     */
    public int minValue = 0;

    public Paint textPaint;
    public int dimColor;
    //画笔宽度
    public int strokeWidth;
    //指针宽度
    public int pointerStrokeWidth;
    //画笔
    public Paint arcPaint;
    public RectF arcRect;
    public SimpleDateFormat dateFormat;
    public RectF innerRect;
    /**
     * Degrees kept clear at each end of the scale; it is added to every pointer angle and
     * subtracted twice from sweepAngle.
     */
    public int inset = 1;


    public float centerX;
    public float centerY;
    public int[] gradientColors;
    public Path pointerPath;
    public int radius;
    public float padding;
    public int maxPadding;

    {
        // The instance initialiser runs before the constructor body, so dimColor is already set
        // when textPaint takes it as its colour.
        dimColor = Color.parseColor("#1affffff");
        gradientColors = new int[]{0x4BFFFFFF, 0xB3FFFFFF};
        // Nine labels give eight equal angular segments; index 4 sits at the top of the dial and
        // the rest split four to each side.
        labels = new String[]{"0", "1", "2", "5", "10", "25", "50", "75", "100"};
    }

    public String[] labels;


    public SpeedTestView(Context context) {
        this(context, null);
    }

    public SpeedTestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //禁用硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        strokeWidth = dpToPx(8);

        pointerStrokeWidth = dpToPx(1);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        arcPaint.setColor(Color.WHITE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(dimColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(10));
        arcRect = new RectF();
        innerRect = new RectF();
        pointerPath = new Path();
        dialRect = new RectF();
    }


    /**
     * Creates the formatter on the first call and reuses it afterwards; the result puts today's
     * date after a fixed label.
     */
    private String getFormatTimeStr() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }

        return String.format("评估时间:%s",dateFormat.format(new Date()));
    }

    /**
     * Uses the system display metrics rather than this view's context, and the cast truncates
     * toward zero.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 获取label的点
     *
     * @param angle angle
     * @return label绘制位置
     */
    public final PointF getLabelPoint(double angle, String text) {
        // The angle is in mathematical degrees (counter-clockwise, y up), hence y subtracts sin;
        // for every angle this view passes, the sign put on |cos| equals the sign of cos, so x is
        // the centre plus radius·cos, e.g. 206° lands left of and below the centre.
        float x;
        float y;
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);


        if (angle <= 90 && angle >= 0) {
            y = ((dialRect.top + (dialRect.width() / 2)) - ((float) (Math.sin(Math.toRadians(angle)) * radius)));
            x = (dialRect.left + (dialRect.width() / 2)) + ((float) Math.abs((Math.cos(Math.toRadians(angle)) * radius)));
        } else if (angle > 90 && angle <= 180) {
            y = (dialRect.top + (dialRect.width() / 2)) - ((float) (Math.sin(Math.toRadians(angle)) * radius));
            x = (dialRect.left + (dialRect.width() / 2)) - ((float) Math.abs((Math.cos(Math.toRadians(angle)) * radius)));
        } else if (angle > 180 && angle <= 270) {
            y = (dialRect.top + (dialRect.width() / 2)) - ((float) (Math.sin(Math.toRadians(angle)) * radius));
            x = (dialRect.left + (dialRect.width() / 2)) - ((float) Math.abs((Math.cos(Math.toRadians(angle)) * radius)));
        } else {
            y = (dialRect.top + (dialRect.width() / 2)) - ((float) (Math.sin(Math.toRadians(angle)) * radius));
            x = (dialRect.left + (dialRect.width() / 2)) + ((float) Math.abs((Math.cos(Math.toRadians(angle)) * radius)));
        }


        // drawText positions text by its baseline, so moving down by the text's bound height puts
        // the label's top near the computed point.
        y += rect.height();
        return new PointF(x, y);
    }


    public double getSpeedValue() {
        return speedValue;
    }

    public ValueAnimator speedAnimator;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the update listener from writing speedValue and invalidating a detached
        // view.
        if (speedAnimator != null && speedAnimator.isRunning()) {
            speedAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        arcPaint.setColor(WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, gradientColors, null);
        Matrix matrix = new Matrix();

        // SweepGradient starts its colour run at 0°; rotating it to 149° puts that seam in the
        // open bottom just before the arc start, so the arc brightens steadily clockwise.
        matrix.setRotate(startAngle - 1, centerX, centerY);
        sweepGradient.setLocalMatrix(matrix);
        arcPaint.setShader(sweepGradient);

        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);

        float angle = 0;


        //按刻度 0,1,2,5,10,25,50,75,100 分段计算指针角度
        if (speedValue <= 0) {
            angle = 0;
        } else {
            // With sweepAngle 240 and inset 1, adjustAngle is 238 and each segment gets 238 / 8 =
            // 29° by integer division; e.g. 7 falls in 5..10, giving 1 + 3·29 + (2/5)·29 = 99.6°.
            int adjustAngle = sweepAngle - inset * 2;
            int percentAngle = adjustAngle / 8;
            if (speedValue <= 1) {
                angle = (float) (inset + (speedValue / 1.0) * percentAngle);
            } else if (speedValue <= 2) {
                angle = (float) (inset + (1 * percentAngle) + ((speedValue - 1) / 1.0) * percentAngle);
            } else if (speedValue <= 5) {
                angle = (float) (inset + (2 * percentAngle) + ((speedValue - 2) / 3.0) * percentAngle);
            } else if (speedValue <= 10) {
                angle = (float) (inset + (3 * percentAngle) + ((speedValue - 5) / 5.0) * percentAngle);
            } else if (speedValue <= 25) {
                angle = (float) (inset + (4 * percentAngle) + ((speedValue - 10) / 15.0) * percentAngle);
            } else if (speedValue <= 50) {
                angle = (float) (inset + (5 * percentAngle) + ((speedValue - 25) / 25.0) * percentAngle);
            } else if (speedValue <= 75) {
                angle = (float) (inset + (6 * percentAngle) + ((speedValue - 50) / 25.0) * percentAngle);
            } else if (speedValue <= 100) {
                angle = (float) (inset + (7 * percentAngle) + ((speedValue - 75) / 25.0) * percentAngle);
            } else {
                // Values above 100 pin the pointer at 238°.
                angle = adjustAngle;
            }

        }

        arcPaint.setAlpha(255);
        arcPaint.setColor(WHITE);
        int adjustAngle = sweepAngle - inset * 2;

        arcPaint.setStrokeWidth(pointerStrokeWidth);

        arcPaint.setShader(null);

        canvas.save();

        arcPaint.setStyle(Paint.Style.FILL);
        int iNum = adjustAngle / 8;
        //绘制文字
        if (angle > (sweepAngle / 2f)) {
            // The top label sits at half the sweep (120°) and lights only once the pointer passes
            // it.
            textPaint.setColor(Color.WHITE);
        } else {
            textPaint.setColor(dimColor);
        }

        // Label "10" is placed at 90°, straight up.
        PointF pointF = getLabelPoint(90, labels[4]);
        canvas.drawText(labels[4], pointF.x, pointF.y, textPaint);

        for (int i = 0; i < 4; i++) {

            // Left label i sits i segments from the scale start, so it lights when the pointer
            // reaches that angle, e.g. label "2" at 59°.
            float textAngle = iNum * i + inset;

            arcPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(angle >= textAngle ? Color.WHITE : dimColor);

            String text = labels[i];
            // The screen position is 90 + (4 - i)·29: i = 0 gives 206° (lower left) and i = 3
            // gives 119°, next to the top label.
            PointF pointF1 = getLabelPoint(360 - (270 - (4 - i) * iNum), text);
            canvas.drawText(text, pointF1.x, pointF1.y, textPaint);
        }
        canvas.restore();
        canvas.save();
        // Right-hand thresholds start at the centre and grow by one segment per label, 149, 178,
        // 207 and 236° for "25" to "100".
        float startDrawAngle = sweepAngle / 2f;
        for (int i = 0; i < 4; i++) {

            startDrawAngle += iNum;

            textPaint.setColor(angle >= startDrawAngle ? Color.WHITE : dimColor);
            String text = labels[i + 5];
            // Positions 90 - (i + 1)·29 give 61, 32, 3 and -26°; -26 falls in getLabelPoint's last
            // branch and lands just below the right-hand horizontal.
            PointF pointF1 = getLabelPoint(360 - (270 + (i + 1) * iNum), text);
            canvas.drawText(text, pointF1.x, pointF1.y, textPaint);
        }
        canvas.restore();
        canvas.save();

        //画指针
        canvas.rotate(angle - (sweepAngle / 2f), centerX, centerY);
        // The path points straight up, canvas angle 270°, so rotating by angle - 120 aims it at
        // 150° for 0 and at 30° for 240, the two arc ends.
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(Color.WHITE);
        pointerPath.reset();
        // A needle 63 dp long, 8 dp wide at the centre and 3 dp at the tip.
        pointerPath.moveTo(centerX, centerY - dpToPx(63));
        pointerPath.rLineTo(-dpToPx(3), 0);
        pointerPath.rLineTo(-dpToPx(3), dpToPx(63));
        pointerPath.rLineTo(dpToPx(8), 0);
        pointerPath.rLineTo(-dpToPx(3), -dpToPx(63));
        pointerPath.close();
        canvas.drawPath(pointerPath, arcPaint);
        arcPaint.setShader(null);
        canvas.restore();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All four paddings are replaced by the largest, so every inset below uses one value.
        maxPadding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(maxPadding, maxPadding, maxPadding, maxPadding);
        padding = maxPadding;

        // The default width of 220 dp is resolved against the parent's spec.
        int width = dpToPx(220);
        //设置宽高比
        width = resolveSize(width, widthMeasureSpec);

        int dx = dpToPx(50);
        // Height is always 50 dp less than the width.
        setMeasuredDimension(width, width - dx);


        //圆心
        centerX = centerY = getMeasuredWidth() / 2f;
        // Insetting by half the stroke keeps the stroke's outer edge at the padding.
        arcRect.set(strokeWidth / 2 + padding, strokeWidth / 2 + padding, getMeasuredWidth() - padding - strokeWidth / 2, getMeasuredWidth() - padding - strokeWidth / 2);
        innerRect.set(padding + strokeWidth, padding + strokeWidth, getMeasuredWidth() - padding - strokeWidth, getMeasuredWidth() - padding - strokeWidth);

        //text size
        arcPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, Resources.getSystem().getDisplayMetrics()));


        // Labels sit on a circle whose rectangle is 25 dp inside the arc rectangle on each side,
        // and radius is half its width.
        dialRect.set(padding + strokeWidth / 2 + dpToPx(25), padding + strokeWidth / 2 + dpToPx(25), getMeasuredWidth() - padding - strokeWidth / 2 - dpToPx(25), getMeasuredWidth() - padding - strokeWidth / 2 - dpToPx(25));


        radius = (int) (dialRect.width() / 2);
    }

    public void setSpeedValue(float speedValue) {
        // A value below minValue, or one that shows as the stored value, is ignored.
        if (this.speedValue != (float) (speedValue / 1024.0) && !(speedValue < minValue)) {
            float fromValue = this.speedValue;
            // The input is divided by 1024 before display, so 51200 shows as 50 on the dial.
            // getSpeedValue returns this divided, animated value.
            float toValue = (float) (speedValue / 1024.0);
            // A running animation is cancelled so that two animators never write speedValue at
            // once. The new one starts from the value currently shown.
            if (speedAnimator != null && speedAnimator.isRunning()) {
                speedAnimator.cancel();
            }
            // Each frame stores the animated value and invalidates, so onDraw recomputes the
            // pointer angle from it.
            this.speedAnimator = ValueAnimator.ofFloat(fromValue, toValue).setDuration(300);
            this.speedAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    SpeedTestView.this.speedValue = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            this.speedAnimator.start();
        }

    }
}
