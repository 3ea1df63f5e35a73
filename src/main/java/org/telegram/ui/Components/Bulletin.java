/*
 * Adds a prepared text view across the bottom of its container on show and schedules its removal
 * through AndroidUtilities.runOnUIThread, with the duration as the delay. Each Bulletin wraps a
 * single view, and Android lets a view have only one parent, so show should be called once.
 */
package org.telegram.ui.Components;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/**
 * A short text at the bottom of a FrameLayout that goes away after a few seconds.
 */
public class Bulletin {

    public static final int DURATION_SHORT = 1500;
    public static final int DURATION_LONG = 2750;

    private final FrameLayout containerLayout;
    private final TextView textView;
    private final int duration;

    public Bulletin(FrameLayout containerLayout, TextView textView, int duration) {
        this.containerLayout = containerLayout;
        this.textView = textView;
        this.duration = duration;
    }

    public Bulletin show() {
        containerLayout.addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));
        AndroidUtilities.runOnUIThread(() -> containerLayout.removeView(textView), duration);
        return this;
    }
}
