/*
 * Copies fields from a NativeAdMapper into a new NativeAdData of native type. Image assets are
 * wrapped in AdResponseAsset, and non-null text fields go into textAssets under fixed names. The
 * AdChoices placement comes from the caller, not the mapper.
 */
package ads.core

import dramerex.AdResponseAsset
import dramerex.AdType
import dramerex.NativeAdData
import dramerex.VideoController
import android.net.Uri
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement

/**
 * Converter from [NativeAdMapper] to [NativeAdData].
 */
object NativeAdConverter {

  @JvmStatic
  fun toNativeAd(
    nativeAdMapper: NativeAdMapper,
    adChoicePlacement: AdChoicesPlacement
  ): NativeAdData {
    val nativeAd = NativeAdData()
    nativeAd.type = AdType.NATIVE
    nativeAd.format = 6
    // Only the first image is used, and a null or empty list leaves image null. A missing uri
    // becomes Uri.EMPTY.
    nativeAd.image = nativeAdMapper.images?.firstOrNull()?.let {
      AdResponseAsset(
        it.drawable,
        it.uri ?: Uri.EMPTY,
        it.scale,
        it.width,
        it.height,
      )
    }
    nativeAd.icon = nativeAdMapper.icon?.let {
      AdResponseAsset(
        it.drawable,
        it.uri ?: Uri.EMPTY,
        it.scale,
        it.width,
        it.height,
      )
    }
    // Null text fields are skipped, so a null price adds no "price" key.
    mapOf(
      "headline" to nativeAdMapper.headline,
      "body" to nativeAdMapper.body,
      "advertiser" to nativeAdMapper.advertiser,
      "call_to_action" to nativeAdMapper.callToAction,
      "store" to nativeAdMapper.store,
      "price" to nativeAdMapper.price
    ).forEach { (assetName, value) ->
      value?.let { nativeAd.textAssets[assetName] = it }
    }
    nativeAd.starRating = nativeAdMapper.starRating
    // A new VideoController is attached only when the mapper reports video content.
    nativeAd.videoController = if (nativeAdMapper.hasVideoContent) VideoController() else null
    nativeAd.extras = nativeAdMapper.extras
    nativeAd.overrideImpressionRecording = nativeAdMapper.overrideImpressionRecording
    nativeAd.overrideClickHandling = nativeAdMapper.overrideClickHandling
    nativeAd.adChoicesPlacement = adChoicePlacement

    return nativeAd
  }
}
