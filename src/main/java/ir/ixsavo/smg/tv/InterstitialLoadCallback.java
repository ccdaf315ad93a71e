/*
 * Receives the result of one interstitial load started by GoogleBannerAdapter.loadInterstitial and
 * applies it to the adapter's fields. Success stores the loaded ad and its callback for show().
 * SDK load errors go through notifyLoadFailure, while plain error messages go straight to onError.
 */
package ir.ixsavo.smg.tv;

import android.util.Log;

import com.amazon.ads.mediation.AdapterCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import app.strings.StringDecryptor;

// Routes the interstitial load outcome back to the adapter. Every callback
// body runs on the main thread, and a destroyed adapter is left untouched.
class InterstitialLoadCallback implements AdLoadManager.AdLoadCallback {
    final GoogleBannerAdapter adapter;
    final AdapterCallback callback;
    final String placementId;

    InterstitialLoadCallback(GoogleBannerAdapter adapter, AdapterCallback callback, String placementId) {
        this.adapter = adapter;
        this.callback = callback;
        this.placementId = placementId;
    }

    @Override
    public void onAdLoaded(AdLoadManager.LoadedAd loadedAd) {
        adapter.runOnMainThread(() -> {
            if (adapter.destroyed) return;
            // Each outcome clears pendingLoad because the load has finished and nothing is left to
            // cancel.
            adapter.pendingLoad = null;
            adapter.interstitialAd = loadedAd;
            // Storing the callback lets show() forward clicks for this ad.
            adapter.interstitialCallback = callback;
            GoogleBannerAdapter.logLoaded(StringDecryptor.decrypt(-95477799155663L), placementId);
            callback.onLoaded();
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        adapter.runOnMainThread(() -> {
            if (adapter.destroyed) return;
            adapter.pendingLoad = null;
            GoogleBannerAdapter.logLoadError(StringDecryptor.decrypt(-95439144449999L), placementId, adError);
            GoogleBannerAdapter.notifyLoadFailure(callback, adError);
        });
    }

    @Override
    public void onError(String message) {
        adapter.runOnMainThread(() -> {
            if (adapter.destroyed) return;
            adapter.pendingLoad = null;
            Log.e(StringDecryptor.decrypt(-95039712491471L), StringDecryptor.decrypt(-95099842033615L)
                + placementId + StringDecryptor.decrypt(-95400489744335L) + message);
            callback.onError(message);
        });
    }
}
