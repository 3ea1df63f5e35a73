/*
 * Static helpers for pixel sizes, fonts, the soft keyboard, a shake animation, timestamped file
 * names and posting work to the main thread. Most of them reach the application context or
 * main-thread handler that ApplicationLoader sets in onCreate.
 */
package org.telegram.messenger;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared across the app: the main thread, sizes, fonts, the keyboard and file names.
 */
public class AndroidUtilities {

    public static class LinkMovementMethodMy extends LinkMovementMethod {
    }

    /**
     * Converts dp to pixels by screen density, rounding up so a small positive size never becomes
     * zero pixels: at density 2.75, dp(3) = ceil(8.25) = 9. Zero returns early without touching
     * the context.
     */
    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density * value);
    }

    public static Typeface bold() {
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * Builds a new Typeface from the asset on each call; a null path gives the default font.
     */
    public static Typeface getTypeface(String assetPath) {
        return assetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void shakeView(View view) {
        if (view != null) {
            // Moves the view 10dp right, 10dp left, then 6dp each way over 300 ms; starting and
            // ending at 0 leaves it where it was.
            ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, dp(10), -dp(10), dp(6), -dp(6), 0).setDuration(300).start();
        }
    }

    /**
     * A name for a new file: type 0 a photo, 1 a video; name and extension override the prefix and
     * the extension.
     */
    public static String generateFileName(int type, String name, String extension) {
        // Locale.US keeps the timestamp's digits ASCII whatever the device locale. Any type other
        // than 1 gets the photo defaults, so type 0 with no name or extension gives IMG_ plus the
        // timestamp plus .jpg.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return (name != null ? name : type == 1 ? "VID_" : "IMG_") + date + (extension != null ? extension : type == 1 ? ".mp4" : ".jpg");
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /**
     * Always posts, even from the main thread, so the runnable runs later rather than inline;
     * delay is in milliseconds.
     */
    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            ApplicationLoader.applicationHandler.post(runnable);
        } else {
            ApplicationLoader.applicationHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * Drops only pending posts of this same Runnable instance; one already running is not stopped.
     */
    public static void cancelRunOnUIThread(Runnable runnable) {
        ApplicationLoader.applicationHandler.removeCallbacks(runnable);
    }

    public static int getPhotoSize() {
        // Longest side used when picking which photo size to name, load or save.
        return 1280;
    }
}
