/*
 * Wraps the User Messaging Platform's ConsentInformation in a lazily created, process-wide
 * singleton so callers can ask whether ads may be requested.
 */
package org.telegram.messenger;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Tells whether the user's consent allows ad requests.
 */
public class GoogleMobileAdsConsentManager {

    private static volatile GoogleMobileAdsConsentManager Instance;
    private final ConsentInformation consentInformation;

    /**
     * Only the call that creates the instance uses its context; later calls ignore the argument.
     */
    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        GoogleMobileAdsConsentManager localInstance = Instance;
        if (localInstance == null) {
            synchronized (GoogleMobileAdsConsentManager.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new GoogleMobileAdsConsentManager(context);
                }
            }
        }
        return localInstance;
    }

    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }
}
