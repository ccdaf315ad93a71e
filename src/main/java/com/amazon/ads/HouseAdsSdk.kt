/*
 * Front end for requesting and reporting house ads. Each call builds a request or an event from
 * the caller's context, the config and an advertising id, then hands it to the repository. Every
 * public method first syncs the logger with the context. The advertising id comes from the
 * config's provider when it returns non-null; otherwise it comes from AdvertisingIdCache, whose
 * first use starts a background fetch.
 */
package com.amazon.ads

import android.content.Context
import com.amazon.ads.internal.HouseAdsLogger
import com.amazon.ads.model.AdFormat
import com.amazon.ads.model.HouseAdDecision
import com.amazon.ads.model.HouseAdEvent
import com.amazon.ads.model.HouseAdEventType
import com.amazon.ads.model.HouseAdRequest
import com.amazon.ads.net.HouseAdRepository
import java.util.Locale

class HouseAdsSdk(
    internal val config: HouseAdsSdkConfig,
    private val repository: HouseAdRepository = HouseAdRepository(config)
) {

    /**
     * A provider that returns null, or no provider at all, falls through to the cache, which
     * answers immediately with a cached, persisted or newly generated id.
     */
    private fun resolveAdvertisingId(context: Context): String? {
        val provided = config.advertisingIdProvider?.invoke()
        if (provided != null) return provided
        return AdvertisingIdCache.getOrStart(context)
    }

    fun requestAd(
        context: Context,
        placementId: String,
        format: AdFormat,
        price: Double,
        callback: (Result<HouseAdDecision>) -> Unit,
    ) {
        HouseAdsLogger.syncWith(context)
        // The caller's price is both the requested price and the price.
        val request = HouseAdRequest(
            appId = context.packageName,
            placementId = placementId,
            format = format,
            requestedPrice = price,
            price = price,
            locale = Locale.getDefault().toLanguageTag(),
            appVersion = config.appVersion,
            sdkVersion = config.sdkVersion,
            installId = InstallIdProvider.get(context),
            test = config.testMode,
            advertisingId = resolveAdvertisingId(context),
            ipHint = config.ipHintProvider?.invoke(),
            countryHint = config.countryHintProvider?.invoke()
        )
        // The advertising id and the ip and country hints may each be null when no provider or
        // value is available. The repository receives the application context rather than the
        // caller's context, together with the callback.
        repository.requestAd(context.applicationContext, request, callback)
    }

    fun trackImpression(context: Context, adId: String, placementId: String) {
        HouseAdsLogger.syncWith(context)
        // Impression, click and close events share this shape and differ only in type; none of
        // them carries error detail.
        val event = HouseAdEvent(
            packageName = context.packageName,
            adId = adId,
            placementId = placementId,
            type = HouseAdEventType.IMPRESSION,
            advertisingId = resolveAdvertisingId(context)
        )
        repository.sendEvent(event)
    }

    /** Sends an ERROR event. */
    fun trackError(context: Context, placementId: String, detail: String, adId: String? = null) {
        HouseAdsLogger.syncWith(context)
        // Unlike the other events, adId may be null here, and the detail text goes into the error
        // field.
        val event = HouseAdEvent(
            packageName = context.packageName,
            adId = adId,
            placementId = placementId,
            type = HouseAdEventType.ERROR,
            error = detail,
            advertisingId = resolveAdvertisingId(context)
        )
        repository.sendEvent(event)
    }

    fun trackClick(context: Context, adId: String, placementId: String) {
        HouseAdsLogger.syncWith(context)
        val event = HouseAdEvent(
            packageName = context.packageName,
            adId = adId,
            placementId = placementId,
            type = HouseAdEventType.CLICK,
            advertisingId = resolveAdvertisingId(context)
        )
        repository.sendEvent(event)
    }

    fun trackClose(context: Context, adId: String, placementId: String) {
        HouseAdsLogger.syncWith(context)
        val event = HouseAdEvent(
            packageName = context.packageName,
            adId = adId,
            placementId = placementId,
            type = HouseAdEventType.CLOSE,
            advertisingId = resolveAdvertisingId(context)
        )
        repository.sendEvent(event)
    }
}
