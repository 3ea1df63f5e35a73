/*
 * Builds a dialog in two phases. The setters only store text, listeners, the custom view and its
 * height; onCreate, run when the dialog is first shown, turns them into a white vertical container
 * with the custom view above a right-aligned button row. Values set after that first show do not
 * change the layout, except dismissDialogByButtons, which each click reads afresh. The window
 * background is made transparent, so only the container's white area and padding show.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The app's dialog: a custom view above a row of buttons. A button calls its listener and then
 * closes the dialog, unless told not to.
 */
public class AlertDialog extends Dialog {

    private final Theme.ResourcesProvider resourcesProvider;
    private View customView;
    /**
     * Passed straight into LinearLayout params without dp conversion, so it is a pixel size or a
     * LayoutParams constant.
     */
    private int customViewHeight = LayoutHelper.WRAP_CONTENT;
    private CharSequence positiveButtonText;
    private CharSequence negativeButtonText;
    private DialogInterface.OnClickListener positiveButtonListener;
    private DialogInterface.OnClickListener negativeButtonListener;
    private boolean dismissDialogByButtons = true;
    private final LinearLayout buttonsLayout;

    public AlertDialog(Context context, int progressStyle, Theme.ResourcesProvider resourcesProvider) {
        super(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        // Must come before setContentView in onCreate, because Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.resourcesProvider = resourcesProvider;
        // Created here rather than in onCreate, so getButton can search it before the dialog is
        // shown; until then it finds nothing.
        buttonsLayout = new LinearLayout(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout containerView = new LinearLayout(getContext());
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setPadding(0, AndroidUtilities.dp(20), 0, AndroidUtilities.dp(8));
        containerView.setBackgroundColor(0xffffffff);
        if (customView != null) {
            containerView.addView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, customViewHeight));
        }
        buttonsLayout.setGravity(Gravity.RIGHT);
        buttonsLayout.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8), 0);
        // Negative is added first, so in the right-gravity row it sits to the left of the positive
        // button.
        addButton(negativeButtonText, negativeButtonListener, DialogInterface.BUTTON_NEGATIVE);
        addButton(positiveButtonText, positiveButtonListener, DialogInterface.BUTTON_POSITIVE);
        containerView.addView(buttonsLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        setContentView(containerView);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private void addButton(CharSequence text, DialogInterface.OnClickListener listener, int which) {
        // A null text means that button was never set, so no view is made for it.
        if (text == null) {
            return;
        }
        TextView button = new TextView(getContext());
        // The which value, -1 or -2, is boxed as the tag, and getButton matches on it.
        button.setTag(which);
        button.setText(text.toString().toUpperCase());
        button.setTextColor(getThemedColor(Theme.key_dialogTextLink));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(AndroidUtilities.dp(64));
        button.setPadding(AndroidUtilities.dp(10), 0, AndroidUtilities.dp(10), 0);
        // The listener runs before the dismiss, so it can still read the dialog's views. A
        // listener that needs the dialog to stay open must have called
        // setDismissDialogByButtons(false) before the click.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            if (dismissDialogByButtons) {
                dismiss();
            }
        });
        buttonsLayout.addView(button, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 36));
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveButtonText = text;
        positiveButtonListener = listener;
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeButtonText = text;
        negativeButtonListener = listener;
    }

    public void setCustomView(View view, int height) {
        customView = view;
        customViewHeight = height;
    }

    public void setDismissDialogByButtons(boolean value) {
        dismissDialogByButtons = value;
    }

    /**
     * -1 the positive button, -2 the negative one; there once the dialog is shown.
     */
    public View getButton(int type) {
        return buttonsLayout.findViewWithTag(type);
    }

    public int getThemedColor(int key) {
        return Theme.getColor(key, resourcesProvider);
    }

    /**
     * This plain dialog shows no progress of its own; dialogs with a progress view override it.
     */
    public void setProgress(int progress) {
    }
}
