package com.google.android.libraries.ads.mobile.sdk.common

/**
 * Class that contains the result of loading an ad. If the load was successful, [AdLoadSuccess] is
 * returned that wraps the loaded [Ad]. Otherwise, a [AdLoadFailure] object is returned that
 * contains information about the error.
 */
public sealed interface AdLoadResult {
  /** Contains the instance of the ad that was successfully loaded. */
  public class AdLoadSuccess(public val ad: Ad) : AdLoadResult

  /** Contains information on why the ad failed to load. */
  public class AdLoadFailure(public val error: LoadAdError) : AdLoadResult
}
