/*
 * Maps a banner size to a format: at least 300x250 is MEDIUM_RECTANGLE, other heights of 100 or
 * more are LARGE_BANNER, and 320x50 stays BANNER.
 */
package com.amazon.ads.admob_adapter

import com.amazon.ads.model.AdFormat
import com.google.android.gms.ads.AdSize

object AdMobAdFormatResolver {

    fun fromBannerSize(adSize: AdSize): AdFormat {
        val width = adSize.width
        val height = adSize.height
        return when {
            width >= 300 && height >= 250 -> AdFormat.MEDIUM_RECTANGLE
            height >= 100 -> AdFormat.LARGE_BANNER
            else -> AdFormat.BANNER
        }
    }
}
