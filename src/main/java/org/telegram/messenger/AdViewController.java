/*
 * Loads and shows Google Mobile Ads interstitial and native ads through one lazily created
 * instance, gated on network status, the launch activity being resumed and the consent manager.
 * For interstitials, canShowInterstitialAd and showInterstitial start loadAdInternal while no ad
 * is cached; the load callback stores the ad, and showInterstitial shows it at most once per five
 * minutes and drops it on dismissal or failure so the next call loads a new one. For native ads,
 * showBanner either binds the cached ad into an inflated layout or, at most every five minutes,
 * requests one whose listener only stores it for a later call. Timers and flags are static and
 * shared across all calls.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;

public class AdViewController {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AdViewController Instance;
    private InterstitialAd mInterstitialAd;
    private NativeAd mNativeAd;
    /**
     * Set once the cached native ad has been handed to showBanner; clearNativeAd does nothing
     * while it is false.
     */
    private boolean shownNative;
    public static interface AdCallBack {
        public void needCheckLayout(boolean needCheckLayout);
    }
    /**
     * True from the moment an interstitial show starts until it is dismissed or fails to show.
     */
    public static boolean ignoreScroll = false;
    /**
     * Earliest time, in the selected account's server-adjusted milliseconds, at which another
     * interstitial may be shown.
     */
    private static long nextShowAdsTime;
    /**
     * Time of the single early retry; only consulted while waitingNewLoading is true.
     */
    private static long nextSecondAdsReqTime;
    /**
     * Seconds from the device clock, unlike the millisecond timers above.
     */
    private static int lastNativeReqTime;
    /**
     * Stays true while an interstitial load is in flight, so overlapping calls return early; both
     * load callbacks clear it.
     */
    private final AtomicBoolean loadingAd = new AtomicBoolean(false);
    private static boolean waitingNewLoading;

    /**
     * True only when the ad names a store but no advertiser; a null ad gives false.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        if (nativeAd == null) {
            return false;
        }
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * All interstitial timers use this clock, so they follow the account connection's time rather
     * than the device's.
     */
    private long getCurrentTimeMillis() {
        return ConnectionsManager.getInstance(UserConfig.selectedAccount).getCurrentTimeMillis();
    }

    public static AdViewController getInstance() {
        // Reads the volatile field once into a local, then checks again under the class lock so
        // only one instance is created.
        AdViewController localInstance = Instance;
        if (localInstance == null) {
            synchronized (AdViewController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new AdViewController();
                }
            }
        }
        return localInstance;
    }

    private void loadAd(Activity activity) {
        if(activity == null) {
            return;
        }
        loadAdInternal(activity);
    }

    /**
     * Cached unit ids, filled on first use by getAdId and getNativeAdId.
     */
    protected String adUnitId, nativeUnitId;

    private void loadAdInternal(Activity activity) {
        String adUnitId = getAdId();
        // While a retry is pending the retry time gates the load, otherwise the persisted
        // lastAdsReqTime does; for example with nextSecondAdsReqTime five minutes ahead, every
        // call returns here until then.
        if(!ApplicationLoader.isNetworkOnline() || mInterstitialAd != null || activity == null || loadingAd.get()|| (waitingNewLoading ? nextSecondAdsReqTime : SharedConfig.lastAdsReqTime) > getCurrentTimeMillis() || adUnitId == null || adUnitId.length() == 0) {
            return;
        }
        loadingAd.set(true);
        if(!waitingNewLoading) {
            // A normal load pushes the persisted request time 16 to 23 minutes ahead before
            // requesting, so a failed load also waits; at time T the next one is allowed between
            // T+960000 and T+1380000 ms. A retry load leaves it untouched.
            SharedConfig.setLastAdsReq(SharedConfig.lastAdsReqTime = getCurrentTimeMillis() + Utilities.randLong(1000 * 60 * 16, 1000 * 60 * 23));
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is posted to the UI thread, but loadingAd is already set, so calls made before
        // it runs still return early.
        AndroidUtilities.runOnUIThread(() -> InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
                loadingAd.set(false);
                // Captured before the flag is cleared, since the branch below depends on whether
                // this failure ended a retry.
                final boolean secondLoad = waitingNewLoading;
                waitingNewLoading = false;
                if(secondLoad) {
                    // A failed retry gets no further retry; later loads wait on lastAdsReqTime
                    // again.
                    nextSecondAdsReqTime = 0L;
                } else {
                    // one early retry after a failure other than "no fill"
                    if(loadAdError != null && loadAdError.getCode() != AdRequest.ERROR_CODE_NO_FILL) {
                        waitingNewLoading = true;
                        nextSecondAdsReqTime = getCurrentTimeMillis() + 1000 * 60 * 5;
                    }
                }
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // A cached ad also blocks further loads until showInterstitial drops it.
                mInterstitialAd = interstitialAd;
                loadingAd.set(false);
                waitingNewLoading = false;
                nextSecondAdsReqTime = 0L;
            }
        }));
    }

    /**
     * Returns true only when an ad is cached and the show cooldown has passed; with no cached ad
     * it starts a load as a side effect and returns false.
     */
    public boolean canShowInterstitialAd(Activity activity) {
        if(!ApplicationLoader.isNetworkOnline()) return false;
        if (activity != null && LaunchActivity.isResumed.get() && GoogleMobileAdsConsentManager.getInstance(activity).canRequestAds()) {
            if (mInterstitialAd == null) {
                loadAd(activity);
            } else if(nextShowAdsTime <= getCurrentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    public void clearNativeAd() {
        if(!shownNative) {
            return;
        }
        // Any exception from destroying the ad is swallowed, and the flag is reset either way.
        try {
            if (mNativeAd != null) {
                mNativeAd.destroy();
                mNativeAd = null;
            }
        } catch (Throwable ignored) {
        }
        shownNative = false;
    }

    protected String getAdId() {
        // The id comes from a native call and is computed only while the cache is empty; an
        // "Error" result stays cached, so later calls keep returning null without calling again.
        if(TextUtils.isEmpty(adUnitId)) {
            adUnitId = ConnectionsManager.native_ReqId("povENWEQDG8PfjW1jbNN+PfojPwKfmIApiRP355XrR/MDvCJX4qYFsEtX2TSTlsS".getBytes());
        }
        // Null for an empty or "Error" id, which loadAdInternal treats as a reason not to load.
        return !TextUtils.isEmpty(adUnitId) && !TextUtils.equals(adUnitId, "Error") ? adUnitId : null;
    }

    protected String getNativeAdId() {
        if(TextUtils.isEmpty(nativeUnitId)) {
            nativeUnitId = ConnectionsManager.native_ReqId("povENWEQDG8PfjW1jbNN+Lv+KEzNUGoAWGVXHM3qz1I4kxMUUS9GQHB0VQ3f8fui".getBytes());
        }
        // Same rules as getAdId: null for an empty or "Error" id, which showBanner treats as no
        // request.
        return !TextUtils.isEmpty(nativeUnitId) && !TextUtils.equals(nativeUnitId, "Error") ? nativeUnitId : null;
    }

    /**
     * Binds the ad's headline, action, store or advertiser, rating and icon to the layout's views
     * and returns true; any exception, such as a view id absent from the layout, gives false.
     */
    public boolean setNativeAd(NativeAd nativeAd, NativeAdView adView) {
        try {
            String store = nativeAd.getStore();
            String advertiser = nativeAd.getAdvertiser();
            String headline = nativeAd.getHeadline();
            String callToAction = nativeAd.getCallToAction();
            Double starRating = nativeAd.getStarRating();
            NativeAd.Image icon = nativeAd.getIcon();

            NativeAdView nativeAdView = adView.findViewById(R.id.adView);
            TextView headlineView = adView.findViewById(R.id.headline);
            TextView adStore = adView.findViewById(R.id.store);
            RatingBar ratingBar = adView.findViewById(R.id.ratingBar);
            ratingBar.setEnabled(false);
            Button callToActionView = adView.findViewById(R.id.callToAction);
            ImageView iconView = adView.findViewById(R.id.icon);
            nativeAdView.setCallToActionView(callToActionView);
            nativeAdView.setHeadlineView(headlineView);
            adStore.setVisibility(View.VISIBLE);
            String storeInfo = "";
            // The store line shows the store only when there is no advertiser, otherwise the
            // advertiser, and stays empty when neither is set.
            if (adHasOnlyStore(nativeAd)) {
                nativeAdView.setStoreView(adStore);
                storeInfo = store;
            } else if (!TextUtils.isEmpty(advertiser)) {
                nativeAdView.setAdvertiserView(adStore);
                storeInfo = advertiser;
            }
            headlineView.setText(headline);
            callToActionView.setText(callToAction);
            // A positive rating replaces the store line; for 4.5 the bar shows 4.5 stars and the
            // store text is hidden.
            if (starRating != null && starRating > 0) {
                adStore.setVisibility(View.GONE);
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(starRating.floatValue());
                nativeAdView.setStarRatingView(ratingBar);
            } else {
                adStore.setText(storeInfo);
                adStore.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.GONE);
            }
            if (icon != null) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(icon.getDrawable());
            } else {
                iconView.setVisibility(View.GONE);
            }
            // Called after the asset views are registered so the SDK sees the finished layout.
            nativeAdView.setNativeAd(nativeAd);
            return true;
        } catch (Exception ignore) {}
        return false;
    }

    /**
     * Works in two passes: a call with no cached ad only requests one, and a later call displays
     * what arrived.
     */
    public void showBanner(Context context, LinearLayout parent, AdCallBack adCallBack) {
        final GoogleMobileAdsConsentManager consentManager = GoogleMobileAdsConsentManager.getInstance(context);
        if(context == null || !LaunchActivity.isResumed.get() || consentManager == null || !consentManager.canRequestAds()) {
            return;
        }
        if (parent == null) {
            return;
        }
        try {
            FrameLayout frameLayout = new FrameLayout(context);
            if (mNativeAd != null) {
                // A context that is not an Activity throws here, and the outer catch swallows it.
                Activity activity = (Activity) context;
                // Side margins are 10 on the default theme and 5 otherwise.
                parent.addView(frameLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, SharedConfig.defaultTheme ? 10 : 5, 2, SharedConfig.defaultTheme ? 10 : 5, 5));
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad, null);
                if (setNativeAd(mNativeAd, adView)) {
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    if (adCallBack != null) {
                        adCallBack.needCheckLayout(true);
                    }
                    shownNative = true;
                } else {
                    // An ad that fails to bind counts as shown, so clearNativeAd destroys it and
                    // the next call loads another; its empty frame goes.
                    parent.removeView(frameLayout);
                    shownNative = true;
                    clearNativeAd();
                }
            } else {
                shownNative = false;
                int currentTime = (int) (System.currentTimeMillis() / 1000);
                // Limits requests to one per 300 seconds; with the last request at 1000 and now
                // 1200 the difference 200 returns early. The absolute value also blocks when the
                // clock has moved backwards.
                if (Math.abs(currentTime - lastNativeReqTime) < 60 * 5) {
                    return;
                }
                // Stamped before the request so a failed load also waits the full interval.
                lastNativeReqTime = currentTime;
                String adUnitId = getNativeAdId();
                if (adUnitId != null) {
                    AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                            .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    // Only stored; it is displayed by the next showBanner call.
                                    mNativeAd = nativeAd;
                                }
                            })
                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {

                                }
                            })
                            .withNativeAdOptions(new NativeAdOptions.Builder()
                                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The ad is shown only when a visible progress dialog is passed, but the five-minute cooldown
     * is taken either way.
     */
    public void showInterstitial(Activity activity, final AlertDialog progressDialog) {
        if (!ApplicationLoader.isNetworkOnline()) return;
        if(activity == null) {
            return;
        }
        if (mInterstitialAd == null) {
            loadAd(activity);
            return;
        }
        if(nextShowAdsTime > getCurrentTimeMillis()) {
            return;
        }
        // Shown at T, the next interstitial is allowed at T+300000 ms.
        nextShowAdsTime = getCurrentTimeMillis() + 1000 * 60 * 5;
        if (progressDialog != null && progressDialog.isShowing()) {
            // Dismissal and show failure both drop the ad, so the next call loads a fresh one.
            mInterstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            ignoreScroll = false;
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            ignoreScroll = false;
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            ignoreScroll = true;
                        }
                    });
            try {
                // Set before show so scrolling is ignored even before onAdShowedFullScreenContent
                // fires.
                ignoreScroll = true;
                mInterstitialAd.show(activity);
            } catch (Throwable e) {
                // A synchronous throw is handled like the failure callback.
                mInterstitialAd = null;
                ignoreScroll = false;
            }
        }
    }
}
