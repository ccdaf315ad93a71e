/*
 * Load callback that reports success or a LoadAdError, and fetches an ad from an AdResponse as a
 * Kotlin suspending call.
 */
package ads.core;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import kotlin.coroutines.Continuation;

public abstract class AdLoadCallback {
    public abstract void onAdLoaded();

    public abstract void onAdFailed(LoadAdError loadAdError);

    public abstract Object fetchAd(AdResponse adResponse, Continuation continuation);
}
