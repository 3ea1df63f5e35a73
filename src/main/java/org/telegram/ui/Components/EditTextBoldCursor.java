/*
 * Extends EditText with a custom cursor drawable and extra drawing on top of the normal text. The
 * setters store values and then either rebuild the cursor or invalidate. onDraw then paints an
 * optional small hint header and an underline whose colour and thickness follow focus. One Paint
 * serves both drawings, so each sets its own colour first.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

/**
 * The app's text field: a cursor of a given colour and size and a line under the text that shows
 * focus.
 */
public class EditTextBoldCursor extends EditText {

    private final Paint linePaint = new Paint();
    /**
     * Zero, the default, means no underline is drawn.
     */
    private int lineColor;
    private int activeLineColor;
    private int cursorColor;
    private int cursorSize;
    private float cursorWidth = 2f;
    private int headerHintColor;
    private boolean transformHintToHeader;

    public EditTextBoldCursor(Context context) {
        super(context);
    }

    public void setLineColors(int color, int active, int error) {
        lineColor = color;
        activeLineColor = active;
        invalidate();
    }

    public void setSupportRtlHint(boolean value) {
        setTextDirection(value ? TEXT_DIRECTION_FIRST_STRONG : TEXT_DIRECTION_LTR);
    }

    public void setHintColor(int color) {
        setHintTextColor(color);
    }

    public void setHintText(CharSequence text) {
        setHint(text);
    }

    public void setHeaderHintColor(int color) {
        headerHintColor = color;
        invalidate();
    }

    /**
     * Once there is text, the hint stays above it, small, in the header colour.
     */
    public void setTransformHintToHeader(boolean value) {
        transformHintToHeader = value;
        invalidate();
    }

    public void setCursorColor(int color) {
        cursorColor = color;
        updateCursor();
    }

    public void setCursorSize(int size) {
        cursorSize = size;
        updateCursor();
    }

    public void setCursorWidth(float width) {
        cursorWidth = width;
        updateCursor();
    }

    /**
     * setTextCursorDrawable needs API 29; on older versions these setters store values but the
     * system cursor stays. Width is in dp, rounded up to pixels (2 at density 2.75 gives 5.5, then
     * 6). cursorSize is used as pixels as given.
     */
    private void updateCursor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(cursorColor);
            cursor.setSize((int) Math.ceil(cursorWidth * getResources().getDisplayMetrics().density), cursorSize);
            setTextCursorDrawable(cursor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The header needs a hint and at least one character, since with empty text the normal
        // hint shows instead. It is drawn at 70% of the text size, with its baseline that far from
        // the top: 20px text gives a 14px header at y = 14.
        if (transformHintToHeader && getHint() != null && length() > 0) {
            linePaint.setColor(headerHintColor);
            linePaint.setTextSize(getTextSize() * 0.7f);
            canvas.drawText(getHint().toString(), getScrollX(), linePaint.getTextSize(), linePaint);
        }
        if (lineColor != 0) {
            linePaint.setColor(isFocused() ? activeLineColor : lineColor);
            // Focused lines are two density units thick and unfocused lines one. getScrollX keeps
            // the line under the visible part while the text scrolls.
            float height = isFocused() ? 2 * getResources().getDisplayMetrics().density : getResources().getDisplayMetrics().density;
            canvas.drawRect(getScrollX(), getHeight() - height, getScrollX() + getWidth(), getHeight(), linePaint);
        }
    }
}
