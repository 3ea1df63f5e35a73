package com.google.android.ump;

/*
 * Stand-in for the consent service (User Messaging Platform), which no registry here serves: it
 * allows ad requests.
 */
public interface ConsentInformation {
    boolean canRequestAds();
}
