/*
 * Draws one column of a temperature trend: a day point and a night point at the column's
 * horizontal centre, each placed by scaling its temperature between minTemp and maxTemp. The day
 * degree text goes above the day point and the night text below the night point. Callers set the
 * four temperatures before a draw. These setters do not invalidate, so a redraw must be requested
 * separately; only setRadius invalidates. Each onDraw writes the point coordinates and the view
 * width back into fields, which the getters then return.
 */
package com.xt.calendar.frosts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Temperature15DayView extends View {


    public int lineColor;
    public int radius;
    public int textColor;
    public int textSize;
    public int pointTopColor;
    public int nightPointColor;

    public Paint linePaint;
    public Paint dayPointPaint;
    public Paint nightPointPaint;
    public Paint textPaint;

    public int temperatureDay;
    public int temperatureNight;
    public int minTemp;
    public int maxTemp;

    public int xPointDay;
    public int xPointNight;
    public int yPointDay;
    public int yPointNight;


    public Temperature15DayView(Context context) {
        this(context, null);
    }

    public Temperature15DayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Radius and text size are raw pixels, not dp.
        radius = 5;
        textSize = 40;
        initColors();
        initPaints();

    }

    /**
     * The paints copy the colour fields only here, from the constructor, so later calls to the
     * colour setters change only the fields.
     */
    public final void initPaints() {
        dayPointPaint = new Paint();
        nightPointPaint = new Paint();
        linePaint = new Paint();
        textPaint = new Paint();

        linePaint.setColor(lineColor);


        dayPointPaint.setColor(pointTopColor);
        dayPointPaint.setAntiAlias(true);
        nightPointPaint.setColor(nightPointColor);
        nightPointPaint.setAntiAlias(true);


        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }

    public final void initColors() {

        lineColor = 0xff93A122;
        textColor = 0xff282828;
        pointTopColor = Color.parseColor("#EECA6D");
        nightPointColor = Color.parseColor("#8CC9FD");
    }

    /**
     * Ignores defStyleAttr and delegates to the two-argument constructor.
     */
    public Temperature15DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);

    }

    public int getTemperatureDay() {
        return temperatureDay;
    }

    public void setTemperatureDay(int temperatureDay) {
        this.temperatureDay = temperatureDay;
    }

    public int getTemperatureNight() {
        return temperatureNight;
    }

    public void setTemperatureNight(int temperatureNight) {
        this.temperatureNight = temperatureNight;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    /**
     * Width recorded during the last onDraw; zero until the view has drawn.
     */
    public int viewWidth;

    public int getmWidth() {
        return viewWidth;
    }


    public int getxPointDay() {
        return xPointDay;
    }

    public void setxPointDay(int xPointDay) {
        this.xPointDay = xPointDay;
    }

    public int getxPointNight() {
        return xPointNight;
    }

    public void setxPointNight(int xPointNight) {
        this.xPointNight = xPointNight;
    }

    public int getyPointDay() {
        return yPointDay;
    }

    public void setyPointDay(int yPointDay) {
        this.yPointDay = yPointDay;
    }

    public int getyPointNight() {
        return yPointNight;
    }

    public void setyPointNight(int yPointNight) {
        this.yPointNight = yPointNight;
    }


    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * 15天天气的趋势，用点表示
     *
     * @param canvas canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x1 = getWidth() / 2;
        //转换温度将高度按比例缩放，留下文字的距离，分别给最小的温度一个高度，最大的温度一个高度，当前的温度按温度的相差比例显示
        int topY = (int) ((getHeight() - 4f * textSize) - ((float) (temperatureDay - minTemp) * (getHeight() - 4 * textSize) / (maxTemp - minTemp))) + (textSize * 2);

        // Maps the band of height - 4·textSize so that maxTemp is at its top and minTemp at its
        // bottom, shifted down by 2·textSize; e.g. height 400, textSize 40, min 10, max 30: 20°
        // gives 240 - 10·240/20 + 80 = 200, 30° gives 80 and 10° gives 320.
        int x2 = getWidth() / 2;
        // The division is done in float, so maxTemp equal to minTemp throws no exception.
        int bottomY = (int) ((getHeight() - 4f * textSize) - ((float) (temperatureNight - minTemp) * (getHeight() - 4 * textSize) / (maxTemp - minTemp))) + (textSize * 2);


        // Stored so callers can read the point positions after a draw.
        setxPointDay(x1);
        setyPointDay(topY);
        setxPointNight(x2);
        setyPointNight(bottomY);

        viewWidth = getWidth();


        canvas.drawCircle(x1, topY, radius, dayPointPaint);
        canvas.drawCircle(x2, bottomY, radius, nightPointPaint);


        topY = (int) ((getHeight() - 4f * textSize) - ((float) (temperatureDay - minTemp) * (getHeight() - 4 * textSize) / (maxTemp - minTemp))) + (textSize * 2);
        bottomY = (int) ((getHeight() - 4f * textSize) - ((float) (temperatureNight - minTemp) * (getHeight() - 4 * textSize) / (maxTemp - minTemp))) + (textSize * 2);


        //获取文字宽度
        String textDayDegree = temperatureDay + "°";
        String textNightDegree = temperatureNight + "°";
        // The text is centred by subtracting half its measured width, since textPaint keeps its
        // default left alignment.
        float textDayWidth = textPaint.measureText(textDayDegree);
        float textNightWidth = textPaint.measureText(textNightDegree);
        float textHeight = textPaint.descent() - textPaint.ascent();

        //设置文字绘制位置

        canvas.drawText(textDayDegree, getWidth() / 2 - textDayWidth / 2, topY - radius - textHeight / 2, textPaint);
        // The day baseline sits half a line above the top of the day point; the night baseline
        // sits a full line below the bottom of the night point so its glyphs clear the circle.
        canvas.drawText(textNightDegree, getWidth() / 2 - textNightWidth / 2, bottomY + radius + textHeight, textPaint);
    }


    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }


    public int getPointTopColor() {
        return pointTopColor;
    }

    public void setPointTopColor(int pointTopColor) {
        this.pointTopColor = pointTopColor;

    }


}
