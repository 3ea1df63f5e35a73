/*
 * Draws a bar in two passes with one Paint: the back colour over the whole view, then the progress
 * colour from the left edge over the loaded fraction. Both colours are 0 until set, so an
 * unconfigured bar draws nothing visible.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A thin bar: the back colour across, the progress colour over the loaded part.
 */
public class LineProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private int progressColor;
    private int backColor;

    public LineProgressView(Context context) {
        super(context);
    }

    public void setProgress(float value, boolean animated) {
        // Clamped to 0..1, so 1.4 becomes 1; a 300px-wide bar at 0.25 fills 75px.
        progress = Math.max(0, Math.min(1, value));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(backColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(progressColor);
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
