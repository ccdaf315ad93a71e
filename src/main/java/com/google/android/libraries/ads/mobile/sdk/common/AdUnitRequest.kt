/*
 * Describes an ad request bound to one ad unit, built only through AdUnitRequestBuilder, which
 * collects the fields inherited from its base builder and passes them on to BaseAdUnitRequest.
 */
package com.google.android.libraries.ads.mobile.sdk.common

import android.os.Bundle

/** Represents an ad request for a specific ad unit. */
open class AdUnitRequest
/**
 * Protected, so outside code must go through the builder.
 */
protected constructor(
  override val adUnitId: String,
  categoryExclusions: Set<String>,
  requestId: String?,
  customTargeting: Map<String, TargetingValue>,
  googleExtrasBundle: Bundle,
  keywords: Set<String>,
  neighboringContentUrls: Set<String>,
  adSourceExtrasBundles: Map<String, Bundle>,
  contentUrl: String?,
  pageUrl: String?,
  timeoutMillis: Long,
  isTestRequest: Boolean,
) : BaseAdUnitRequest(
  adUnitId,
  categoryExclusions,
  requestId,
  customTargeting,
  googleExtrasBundle,
  keywords,
  neighboringContentUrls,
  adSourceExtrasBundles,
  contentUrl,
  pageUrl,
  timeoutMillis,
  isTestRequest,
) {

  /** Builder class for [AdUnitRequest]. */
  class AdUnitRequestBuilder public constructor(adUnitId: String) :
    BaseAdUnitRequestBuilder(adUnitId) {

    /**
     * Returns this builder typed as AdUnitRequestBuilder, so inherited setters can chain into
     * build.
     */
    override fun self(): AdUnitRequestBuilder =
      this

    /** Returns a new [AdUnitRequest] with the properties set on this builder. */
    public fun build(): AdUnitRequest {
      // A null ID fails here with IllegalArgumentException before any request exists.
      val unitId = requireNotNull(adUnitId) { "Ad unit ID cannot be null." }
      // Arguments are positional and must stay in the constructor's parameter order.
      return AdUnitRequest(
        unitId,
        categoryExclusions,
        requestId,
        customTargeting,
        googleExtrasBundle,
        keywords,
        neighboringContentUrls,
        adSourceExtrasBundles,
        contentUrl,
        pageUrl,
        timeoutMillis,
        isTestRequest,
      )
    }
  }
}
