package com.google.android.ump;

import android.content.Context;

/*
 * Stand-in for the consent service (User Messaging Platform), which no registry here serves: it
 * allows ad requests.
 */
public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return () -> true;
    }
}
