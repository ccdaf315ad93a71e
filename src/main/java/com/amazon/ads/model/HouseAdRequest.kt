/*
 * Immutable values for one ad request. JsonUtil.requestToJson writes every field, including the
 * three optional signals, which default to null.
 */
package com.amazon.ads.model

data class HouseAdRequest(
    val appId: String,
    val placementId: String,
    val format: AdFormat,

    val requestedPrice: Double,
    val price: Double,

    val locale: String,
    val appVersion: String,
    val sdkVersion: String,
    val installId: String,
    val test: Boolean,

    // Optional signals
    val advertisingId: String? = null,
    val ipHint: String? = null,
    val countryHint: String? = null
)
