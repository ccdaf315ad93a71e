package com.google.android.libraries.ads.mobile.sdk.common

/** AdLoadListener listens to [Ad] load updates. */
public interface AdLoadListener {

  /** Called when an ad loaded successfully. */
  public fun onAdLoaded(ad: Any?) {}

  /** Called when an ad failed to load. */
  public fun onAdFailedToLoad(adError: LoadAdError) {}
}
