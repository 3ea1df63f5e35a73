/*
 * Lays out a bottom bar in a FrameLayout: a full-height cancel text pinned top-left and, pinned
 * top-right, a horizontal group holding a round count badge followed by the done text. Views are
 * built once in the constructor and exposed as public fields. The layout sets no button text or
 * click listener itself, so callers supply them.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * A bar with a cancel button on the left and a done button, with its count badge, on the right.
 */
public class PickerBottomLayout extends FrameLayout {

    public TextView cancelButton;
    public LinearLayout doneButton;
    /**
     * An array of one element; the done label is always doneButtonTextView[0].
     */
    public TextView[] doneButtonTextView = new TextView[1];
    public TextView doneButtonBadgeTextView;

    public PickerBottomLayout(Context context, boolean darkTheme, boolean needCount, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        cancelButton = new TextView(context);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cancelButton.setTypeface(AndroidUtilities.bold());
        cancelButton.setGravity(Gravity.CENTER);
        addView(cancelButton, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));

        doneButton = new LinearLayout(context);
        doneButton.setOrientation(LinearLayout.HORIZONTAL);
        doneButton.setGravity(Gravity.CENTER_VERTICAL);
        addView(doneButton, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.RIGHT));

        doneButtonBadgeTextView = new TextView(context);
        doneButtonBadgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        doneButtonBadgeTextView.setTextColor(0xffffffff);
        doneButtonBadgeTextView.setGravity(Gravity.CENTER);
        // An oval with a fixed fill. With height 23dp and minimum width 23dp, a short count sits
        // in a circle, while longer text stretches it into an ellipse.
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(0xff3e9ad9);
        doneButtonBadgeTextView.setBackground(badge);
        doneButtonBadgeTextView.setMinWidth(AndroidUtilities.dp(23));
        // The 10dp right margin separates the badge from the done label.
        doneButton.addView(doneButtonBadgeTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 23, Gravity.CENTER_VERTICAL, 0, 0, 10, 0));

        doneButtonTextView[0] = new TextView(context);
        doneButtonTextView[0].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        doneButtonTextView[0].setTypeface(AndroidUtilities.bold());
        doneButtonTextView[0].setGravity(Gravity.CENTER);
        doneButton.addView(doneButtonTextView[0], LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }
}
