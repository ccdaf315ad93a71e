/*
 * Receives the outcomes of an ad load. Implementers must handle native ads and load failures,
 * while the completion, custom native and banner callbacks default to doing nothing.
 */
package app.ads.listener

import banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

interface AdLoadListener {
    fun onAdLoadingCompleted() {}

    fun onNativeAdLoaded(nativeAd: NativeAd)

    fun onCustomNativeAdLoaded(customNativeAd: CustomNativeAd) {}

    fun onBannerAdLoaded(bannerAd: BannerAd) {}

    fun onAdFailedToLoad(error: LoadAdError)
}
