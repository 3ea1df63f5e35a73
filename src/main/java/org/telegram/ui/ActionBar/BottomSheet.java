/*
 * Shows one container view pinned to the bottom of a full-width window. The constructor builds the
 * container and tracks keyboard visibility from window insets. onCreate, run on first show,
 * applies the padding flags and window settings, so the padding setters and
 * smoothKeyboardAnimationEnabled take effect only when set before that.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;

/**
 * A sheet at the bottom of the window holding one custom view in its container.
 */
public class BottomSheet extends Dialog {

    protected Theme.ResourcesProvider resourcesProvider;
    protected ViewGroup containerView;
    protected int currentAccount = UserConfig.selectedAccount;
    protected boolean keyboardVisible;
    protected boolean smoothKeyboardAnimationEnabled;
    private boolean applyTopPadding = true;
    private boolean applyBottomPadding = true;

    public BottomSheet(Context context, boolean needFocus) {
        super(context);
        containerView = new FrameLayout(context);
        containerView.setBackgroundColor(0xffffffff);
        containerView.setOnApplyWindowInsetsListener((v, insets) -> {
            // Only API 30 and up can ask insets about the keyboard; on older versions
            // keyboardVisible stays false. The insets are returned unchanged, so children still
            // receive them.
            keyboardVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && insets.isVisible(WindowInsets.Type.ime());
            return insets;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each flag adds 8dp on its side, or nothing when turned off.
        containerView.setPadding(0, applyTopPadding ? AndroidUtilities.dp(8) : 0, 0, applyBottomPadding ? AndroidUtilities.dp(8) : 0);
        setContentView(containerView);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Resize shrinks the window above the keyboard; pan moves the window instead.
        getWindow().setSoftInputMode(smoothKeyboardAnimationEnabled ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void setApplyTopPadding(boolean value) {
        applyTopPadding = value;
    }

    public void setApplyBottomPadding(boolean value) {
        applyBottomPadding = value;
    }

    public void setCustomView(View view) {
        // Each call adds another child, and the FrameLayout stacks them on top of each other.
        containerView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
