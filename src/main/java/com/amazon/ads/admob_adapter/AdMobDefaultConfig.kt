/*
 * Holds a base-URL metadata key name and delegates base-URL resolution, with an optional server
 * value, to HouseAdsBaseUrlResolver.
 */
package com.amazon.ads.admob_adapter

import android.content.Context
import com.amazon.ads.HouseAdsBaseUrlResolver

object AdMobDefaultConfig {

    const val META_BASE_URL = "com.amazon.ads.BASE_URL"

    fun resolveBaseUrl(
        context: Context,
        parameterBaseUrl: String?,
    ): String =
        HouseAdsBaseUrlResolver.resolve(context = context, parameterBaseUrl = parameterBaseUrl)
}
