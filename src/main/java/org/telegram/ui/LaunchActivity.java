/*
 * Shows one view at a time: onCreate sets an empty FrameLayout and asks the selected account's
 * MessagesController to check for a scheduled download, presentFragment replaces the content with
 * a fragment's created view, and the static isResumed flag follows onResume and onPause.
 */
package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The launcher activity.
 */
public class LaunchActivity extends Activity {

    /**
     * Static, so it is shared by every instance and holds whatever the last resume or pause of any
     * of them set.
     */
    public static AtomicBoolean isResumed = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        MessagesController.getInstance(UserConfig.selectedAccount).checkScheduledDownload();
    }

    public void presentFragment(BaseFragment fragment) {
        setContentView(fragment.createView(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed.set(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed.set(false);
    }
}
