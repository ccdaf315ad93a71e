package com.google.android.libraries.ads.mobile.sdk.common

/**
 * Base builder class for [AdUnitRequest].
 */
abstract class BaseAdUnitRequestBuilder(adUnitId: String) :
  AdUnitRequestBuilderBase<BaseAdUnitRequestBuilder>(adUnitId)
