/*
 * Sets up the process-wide state other classes read: the application context and a Handler on the
 * main looper that AndroidUtilities.runOnUIThread posts to, then loads SharedConfig.
 */
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/**
 * The app's Application: keeps the application context for the rest of the app.
 */
public class ApplicationLoader extends Application {

    public static volatile Context applicationContext;
    public static volatile Handler applicationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(getMainLooper());
        SharedConfig.loadConfig();
    }

    /**
     * False when there is no connectivity service, no active network, or that network is not
     * connected.
     */
    public static boolean isNetworkOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }
}
