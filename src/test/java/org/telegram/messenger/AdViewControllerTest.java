/*
 * Exercises AdViewController under Robolectric: each test starts from cleared static fields and a
 * resumed LaunchActivity, then drives the singleton's interstitial and native banner paths. Ad
 * loads finish on the main looper, so the tests call idle between a request and the check of its
 * result. Time limits are read through SharedConfig.lastAdsReqTime and the static nextShowAdsTime,
 * which the tests zero out to step past a deadline.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdViewControllerTest {

    private LaunchActivity activity;
    private AdViewController controller;

    @Before
    public void setUp() throws Exception {
        // Clears the singleton and every timing and flag field, so a deadline or loading state
        // left by one test can't block the next.
        TestSupport.reset("org.telegram.messenger.AdViewController", "Instance", "nextShowAdsTime", "nextSecondAdsReqTime", "lastNativeReqTime", "waitingNewLoading", "ignoreScroll");
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        controller = AdViewController.getInstance();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void loadInterstitial() {
        // The first check has no ad yet and only starts a load; its result arrives through a main
        // looper task, which idle runs.
        assertFalse(controller.canShowInterstitialAd(activity));
        idle();
        assertTrue(controller.canShowInterstitialAd(activity));
    }

    @Test
    public void interstitialLoadsThenShowsWithCooldown() {
        loadInterstitial();
        long next = SharedConfig.lastAdsReqTime;
        // The request deadline must be at least 15 minutes, 900000 ms, past the current time.
        assertTrue(next >= System.currentTimeMillis() + 15 * 60 * 1000);

        AlertDialog progressDialog = new AlertDialog(activity, 0, null);
        progressDialog.show();
        controller.showInterstitial(activity, progressDialog);
        // While the ad shows over a dialog that is showing, ignoreScroll is true; running the
        // queued looper tasks clears it.
        assertTrue(AdViewController.ignoreScroll);
        idle();
        assertFalse(AdViewController.ignoreScroll);
        assertFalse(controller.canShowInterstitialAd(activity));

        // The next regular request waits; the deadline is kept across a restart.
        SharedConfig.lastAdsReqTime = 0;
        // Reloading the config brings back the saved deadline even though the field was zeroed in
        // memory.
        SharedConfig.loadConfig();
        assertEquals(next, SharedConfig.lastAdsReqTime);

        // Past the request deadline a new ad loads, but the 5-minute show cooldown holds it.
        SharedConfig.lastAdsReqTime = 0;
        assertFalse(controller.canShowInterstitialAd(activity));
        idle();
        // This check comes after the new load completes, so it is the show cooldown, not a missing
        // ad, that refuses.
        assertFalse(controller.canShowInterstitialAd(activity));
    }

    @Test
    public void nativeBannerRequestsThenShowsAndClears() {
        LinearLayout parent = new LinearLayout(activity);
        ArrayList<Boolean> layoutChecks = new ArrayList<>();
        // With no ad held, the first call only requests one, so after idling the parent is still
        // empty.
        controller.showBanner(activity, parent, layoutChecks::add);
        idle();
        assertEquals(0, parent.getChildCount());

        controller.showBanner(activity, parent, layoutChecks::add);
        // The second call finds the loaded ad, adds exactly one view and reports a single true
        // layout check.
        assertEquals(1, parent.getChildCount());
        assertEquals(1, layoutChecks.size());
        assertTrue(layoutChecks.get(0));
        NativeAdView adView = TestSupport.findView(parent, NativeAdView.class);
        assertEquals("Test ad", ((TextView) adView.findViewById(R.id.headline)).getText().toString());
        assertEquals("Test advertiser", ((TextView) adView.findViewById(R.id.store)).getText().toString());

        // Once cleared, the next request falls within 5 minutes of the last and is skipped.
        controller.clearNativeAd();
        controller.showBanner(activity, parent, layoutChecks::add);
        idle();
        controller.showBanner(activity, parent, layoutChecks::add);
        // The skipped request leaves the earlier view in place, so the child count stays at one.
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void interstitialRules() throws Exception {
        // Offline, nothing loads.
        ConnectivityManager connectivityManager = activity.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = connectivityManager.getActiveNetworkInfo();
        // A null active network makes the device offline for the checks below; the saved info is
        // put back afterwards.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        assertFalse(controller.canShowInterstitialAd(activity));
        controller.showInterstitial(activity, null);
        idle();
        shadowOf(connectivityManager).setActiveNetworkInfo(online);

        // Without a showing dialog the ad is kept, and the cooldown starts.
        loadInterstitial();
        // This dialog was never shown, so the ad is not displayed and scrolling is not ignored,
        // but the show cooldown is set anyway.
        controller.showInterstitial(activity, new AlertDialog(activity, 0, null));
        assertFalse(AdViewController.ignoreScroll);
        assertFalse(controller.canShowInterstitialAd(activity));
        // Clearing only nextShowAdsTime makes the same kept ad showable again, proving it was not
        // consumed.
        TestSupport.reset("org.telegram.messenger.AdViewController", "nextShowAdsTime");
        assertTrue(controller.canShowInterstitialAd(activity));
    }

    private static NativeAd ad(String store, String advertiser, Double rating) {
        // Anonymous NativeAd with a fixed headline and call to action; store, advertiser and
        // rating vary per case, and no icon getter is overridden here.
        return new NativeAd() {
            public String getHeadline() {
                return "Headline";
            }

            public String getCallToAction() {
                return "Install";
            }

            public String getStore() {
                return store;
            }

            public String getAdvertiser() {
                return advertiser;
            }

            public Double getStarRating() {
                return rating;
            }
        };
    }

    @Test
    public void setNativeAdShowsStoreOrRating() {
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad, null);
        TextView store = adView.findViewById(R.id.store);
        RatingBar ratingBar = adView.findViewById(R.id.ratingBar);

        // With a store and no rating, the store line is shown and the rating bar and icon are
        // hidden.
        assertTrue(controller.setNativeAd(ad("Play Store", null, null), adView));
        assertEquals("Play Store", store.getText().toString());
        assertEquals(View.GONE, ratingBar.getVisibility());
        assertEquals(View.GONE, adView.findViewById(R.id.icon).getVisibility());

        // Given a rating of 4.5, the rating bar replaces the store line and shows 4.5 stars within
        // 0.01.
        assertTrue(controller.setNativeAd(ad("Play Store", "Maker", 4.5), adView));
        assertEquals(View.GONE, store.getVisibility());
        assertEquals(View.VISIBLE, ratingBar.getVisibility());
        assertEquals(4.5f, ratingBar.getRating(), 0.01f);
    }
}
