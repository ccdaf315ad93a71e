/*
 * Adapts HouseBannerView to AdMob's MediationBannerAd. load creates the view sized to the
 * requested AdSize and loads it with async set to false. A no-fill becomes load failure 1001 and
 * an error becomes 1002. onLoaded reports success and keeps the callback AdMob returns, which
 * later carries impressions, clicks and opens.
 */
package com.amazon.ads.admob_adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.strings.StringTable
import com.amazon.ads.HouseAdsSdk
import com.amazon.ads.HouseBannerView
import com.amazon.ads.internal.HouseAdsLogger
import com.amazon.ads.model.AdFormat
import com.amazon.ads.model.HouseAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback

internal class AdMobHouseBannerAd(
    private val sdk: HouseAdsSdk,
    private val placementId: String,
    private val format: AdFormat,
    private val price: Double,
    private val adSize: AdSize,
    private val loadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
) : MediationBannerAd {

    /**
     * Assigned only in load, so getView must not be called before load has run, or the lateinit
     * access throws.
     */
    private lateinit var bannerView: HouseBannerView
    /**
     * Null until onLoaded stores it. The listener uses safe calls, so clicks or impressions before
     * the success report are not forwarded.
     */
    private var mediationBannerAdCallback: MediationBannerAdCallback? = null

    override fun getView(): View = bannerView

    fun load(context: Context) {
        HouseAdsLogger.admob(
            "${StringTable.get(-148382997897016L)}$placementId${StringTable.get(-147966386069304L)}$price${StringTable.get(-147927731363640L)}$format)",
        )
        // getWidthInPixels and getHeightInPixels convert the AdSize to pixels for this context's
        // density, so the view fills the slot AdMob requested.
        bannerView = HouseBannerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                adSize.getWidthInPixels(context),
                adSize.getHeightInPixels(context),
            )
        }
        bannerView.load(
            sdk = sdk,
            placementId = placementId,
            format = format,
            price = price,
            async = false,
            onNoFill = { reason ->
                HouseAdsLogger.admob(
                    "${StringTable.get(-148812494626616L)}$placementId${StringTable.get(-148730890247992L)}$reason)",
                )
                // Adapter-specific error code 1001 marks a no-fill.
                loadCallback.onFailure(
                    AdError(
                        1001,
                        reason,
                        StringTable.get(-148928458743608L),
                    ),
                )
            },
            onError = { throwable ->
                HouseAdsLogger.admobWarn(
                    "${StringTable.get(-148533321752376L)}$placementId${StringTable.get(-148696530509624L)}${throwable.message}",
                    throwable,
                )
                // Adapter-specific error code 1002 marks an internal failure.
                loadCallback.onFailure(
                    AdError(
                        1002,
                        throwable.message ?: StringTable.get(-148644990902072L),
                        StringTable.get(-149375135342392L),
                    ),
                )
            },
            listener = object : HouseBannerView.RenderListener {
                override fun onClick(ad: HouseAd) {
                    HouseAdsLogger.admob("${StringTable.get(-149229106454328L)}${ad.adId})")
                    // A click is reported to AdMob as both a click and an ad-opened event.
                    mediationBannerAdCallback?.reportAdClicked()
                    mediationBannerAdCallback?.onAdOpened()
                }

                override fun onImpression(ad: HouseAd) {
                    HouseAdsLogger.admob("${StringTable.get(-149104552402744L)}${ad.adId})")
                    mediationBannerAdCallback?.reportAdImpression()
                }

                override fun onLoaded(ad: HouseAd) {
                    HouseAdsLogger.admob(
                        "${StringTable.get(-149508279328568L)}${ad.adId}${StringTable.get(-149456739721016L)}${ad.placementId})",
                    )
                    // onSuccess returns the callback for later events. Storing it here enables
                    // click and impression forwarding only after the success report.
                    mediationBannerAdCallback = loadCallback.onSuccess(this@AdMobHouseBannerAd)
                }
            },
        )
    }
}
