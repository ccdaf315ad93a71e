/*
 * Relays the result of one banner request from GoogleBannerAdapter.loadBanner to the mediation
 * callback on the main thread. A result is dropped once the adapter is destroyed or has installed
 * a newer banner view. On success the banner's click and refresh hooks are attached before
 * onLoaded fires.
 */
package ir.ixsavo.smg.tv;

import com.amazon.ads.mediation.AdapterCallback;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.e_2;

import banner.BannerAd;

class BannerLoadCallback implements e_2 {
    final GoogleBannerAdapter adapter;
    final AdView bannerView;
    final String format;
    final String placementId;
    final AdapterCallback callback;

    BannerLoadCallback(GoogleBannerAdapter adapter, AdView bannerView, String format, String placementId, AdapterCallback callback) {
        this.adapter = adapter;
        this.bannerView = bannerView;
        this.format = format;
        this.placementId = placementId;
        this.callback = callback;
    }

    public void onBannerLoaded(BannerAd bannerAd) {
        adapter.runOnMainThread(() -> {
            // Comparing view identity discards results from a load that a later loadBanner call
            // has superseded with a new AdView.
            if (adapter.destroyed || adapter.bannerView != bannerView) return;
            GoogleBannerAdapter.logLoaded(format, placementId);
            adapter.attachBannerCallbacks(bannerView, bannerAd, callback);
            callback.onLoaded();
        });
    }

    @Override
    public void onAdLoaded(Object ad) {
        onBannerLoaded((BannerAd) ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        adapter.runOnMainThread(() -> {
            if (adapter.destroyed || adapter.bannerView != bannerView) return;
            GoogleBannerAdapter.logLoadError(format, placementId, adError);
            // Every banner failure is reported as no-fill. Full-screen loads instead use
            // notifyLoadFailure to split no-fill from errors.
            callback.onNoFill(GoogleBannerAdapter.describeLoadError(adError));
        });
    }
}
