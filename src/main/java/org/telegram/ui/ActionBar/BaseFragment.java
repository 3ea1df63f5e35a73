/*
 * Keeps the account slot chosen when the screen was constructed and the Activity passed to
 * createView, and routes account lookups and dialog display through them. createView must run
 * first: until then getFragmentView and getParentActivity return null, and showDialog refuses to
 * show anything.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

/**
 * A screen of the app, shown by LaunchActivity. Its view is a FrameLayout that bulletins use.
 */
public class BaseFragment {

    protected int currentAccount = UserConfig.selectedAccount;
    protected FrameLayout fragmentView;
    private Activity parentActivity;

    public FrameLayout createView(Context context) {
        // The context must be an Activity; any other Context throws ClassCastException here.
        parentActivity = (Activity) context;
        return fragmentView = new FrameLayout(context);
    }

    public FrameLayout getFragmentView() {
        return fragmentView;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public int getCurrentAccount() {
        return currentAccount;
    }

    public AccountInstance getAccountInstance() {
        return AccountInstance.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return getAccountInstance().getNotificationCenter();
    }

    public Dialog showDialog(Dialog dialog) {
        // Returns null without showing when there is no dialog, no activity yet, or the activity
        // is finishing.
        if (dialog == null || parentActivity == null || parentActivity.isFinishing()) {
            return null;
        }
        dialog.show();
        return dialog;
    }
}
