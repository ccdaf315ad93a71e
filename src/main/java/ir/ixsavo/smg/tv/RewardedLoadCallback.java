/*
 * Mirrors InterstitialLoadCallback for rewarded loads: each outcome is applied on the main thread
 * and ignored once the adapter is destroyed. Success stores the ad and its callback in the
 * adapter's rewarded fields for show(). Failures clear the pending handle and report a no-fill or
 * an error.
 */
package ir.ixsavo.smg.tv;

import android.util.Log;

import com.amazon.ads.mediation.AdapterCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import app.strings.StringDecryptor;

class RewardedLoadCallback implements AdLoadManager.AdLoadCallback {
    final GoogleBannerAdapter adapter;
    final AdapterCallback callback;
    final String placementId;

    RewardedLoadCallback(GoogleBannerAdapter adapter, AdapterCallback callback, String placementId) {
        this.adapter = adapter;
        this.callback = callback;
        this.placementId = placementId;
    }

    @Override
    public void onAdLoaded(AdLoadManager.LoadedAd loadedAd) {
        adapter.runOnMainThread(() -> {
            if (adapter.destroyed) return;
            adapter.pendingLoad = null;
            adapter.rewardedAd = loadedAd;
            // Kept so clicks during the rewarded show reach the load-time callback.
            adapter.rewardedCallback = callback;
            GoogleBannerAdapter.logLoaded(StringDecryptor.decrypt(-12761024001999L), placementId);
            callback.onLoaded();
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        adapter.runOnMainThread(() -> {
            if (adapter.destroyed) return;
            adapter.pendingLoad = null;
            GoogleBannerAdapter.logLoadError(StringDecryptor.decrypt(-12705189427151L), placementId, adError);
            // Routed through notifyLoadFailure, so only a NO_FILL code becomes a no-fill.
            GoogleBannerAdapter.notifyLoadFailure(callback, adError);
        });
    }

    @Override
    public void onError(String message) {
        adapter.runOnMainThread(() -> {
            if (adapter.destroyed) return;
            adapter.pendingLoad = null;
            Log.e(StringDecryptor.decrypt(-12288577599439L), StringDecryptor.decrypt(-12348707141583L)
                + placementId + StringDecryptor.decrypt(-12666534721487L) + message);
            // The message is passed through unchanged.
            callback.onError(message);
        });
    }
}
