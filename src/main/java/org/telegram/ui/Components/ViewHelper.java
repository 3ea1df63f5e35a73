/*
 * Sets a view's padding from four dp values, converting each side with AndroidUtilities.dp before
 * passing it to View.setPadding.
 */
package org.telegram.ui.Components;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * View helpers in dp.
 */
public class ViewHelper {

    public static void setPadding(View view, float left, float top, float right, float bottom) {
        view.setPadding(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
    }
}
