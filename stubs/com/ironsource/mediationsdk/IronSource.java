// Stand-in for the LevelPlay (ironSource) SDK, which is not rebuilt here: only the members MainActivity calls, with
// plain behaviour (no fill, nothing ready to show). See README, "Stand-ins".
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import org.json.JSONObject;

public class IronSource {
    public enum AD_UNIT {
        BANNER,
        INTERSTITIAL
    }

    private static LevelPlayInterstitialListener interstitialListener;

    public static void init(Activity activity, String appKey, AD_UNIT adUnit) {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setNetworkData(String network, JSONObject data) {
    }

    public static void loadInterstitial() {
        if (interstitialListener != null) {
            interstitialListener.onAdLoadFailed(IronSourceError.noFill());
        }
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        if (banner.listener != null) {
            banner.listener.onAdLoadFailed(IronSourceError.noFill());
        }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.listener = null;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
