package com.google.android.libraries.ads.mobile.sdk.common

/** Full Screen content listener for recording Ad events. */
public interface FullScreenContentListener {

  /** Called when an impression is recorded for an ad. */
  public fun onAdImpression() {}

  /** Called when the ad that has opened some full screen content has been closed. */
  public fun onAdDismissedFullScreenContent() {}

  /**
   * Called when the ad failed to show fullscreen content.
   *
   * @param fullScreenContentError The error that occurred when attempting to show full screen ad.
   */
  public fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {}

  /** Called when an ad has been opened. */
  public fun onAdShowedFullScreenContent() {}

  /** Called when the ad has been clicked. */
  public fun onAdClicked() {}

  /**
   * Called when the ad has revenue information to report.
   *
   * @param value Information about the ad's value.
   */
  public fun onAdPaid(value: AdValue) {}
}
