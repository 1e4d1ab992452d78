/*
 * Draws a ring in circleColor with an arc in circleProgressColor over it, sized to fit the view.
 * The arc starts at the top and sweeps clockwise in proportion to progress / max. The optional
 * centre text shows the same ratio as a rounded percentage. Each setter stores its value and calls
 * invalidate, so the next onDraw uses it.
 */
package com.zendelix.oomtt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with an arc for progress / max, and the percentage in its centre when enabled.
 */
public class RoundProgressBar extends View {
    /**
     * One Paint serves the ring, the arc and the text; each step sets style and colour again
     * before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleColor = Color.LTGRAY;
    private int circleProgressColor = Color.BLUE;
    private int textColor = Color.BLUE;
    /**
     * Stroke width in pixels. It also shrinks the radius so the stroke stays inside the view.
     */
    private float roundWidth = 10;
    private boolean textIsDisplayable;
    private int max = 100;
    private float progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
        invalidate();
    }

    /**
     * Must stay above zero, because onDraw divides by it for both the sweep and the percentage.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke is subtracted because a stroke is centred on the path. For a 200×100
        // view with width 10: cx 100, cy 50, radius 45.
        float radius = Math.min(cx, cy) - roundWidth / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(circleProgressColor);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is the top of the circle and positive sweeps run clockwise. Progress 25 of
        // 100 sweeps 90 degrees, to the three o'clock position.
        canvas.drawArc(oval, -90, 360 * progress / max, false, paint);
        if (textIsDisplayable) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            // Text size scales with the ring: a radius of 45 gives 22.5-pixel text.
            paint.setTextSize(radius / 2);
            // Rounded to a whole percent: progress 33.4 of max 100 gives "33%", and 66.6 gives
            // "67%".
            String text = Math.round(100 * progress / max) + "%";
            // Shifted left by half the measured width to centre horizontally. The baseline moves
            // down by a third of the text size so the digits sit near the vertical centre.
            canvas.drawText(text, cx - paint.measureText(text) / 2, cy + paint.getTextSize() / 3, paint);
        }
    }
}
