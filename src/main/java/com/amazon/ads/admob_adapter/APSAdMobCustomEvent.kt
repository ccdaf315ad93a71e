/*
 * Implements the Google Mobile Ads mediation Adapter for house banners and interstitials.
 * initialize only syncs the logger and reports success. Each load builds a fresh HouseAdsSdk from
 * the parsed server parameters and the request's mediation extras, then hands off to
 * AdMobHouseBannerAd or AdMobHouseInterstitialAd, which report to the AdMob load callback. An
 * exception thrown during this setup, or during the synchronous part of load, is logged and sent
 * to the callback as an AdError with code 1002.
 */
package com.amazon.ads.admob_adapter

import android.content.Context
import android.os.Bundle
import app.strings.StringTable
import com.amazon.ads.HouseAdsSdk
import com.amazon.ads.HouseAdsSdkConfig
import com.amazon.ads.internal.HouseAdsLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration

/**
 * AdMob custom mediation adapter that serves house banner and interstitial ads.
 */
class APSAdMobCustomEvent : Adapter() {
    /**
     * Parsed once on first access; getSDKVersionInfo and getVersionInfo both return this same
     * value.
     */
    private val sdkVersionInfo by lazy { parseVersionInfo(StringTable.get(-146639241174840L)) }

    /**
     * Builds a new SDK per load request. The extras string for the app version overrides
     * parameters.appVersion. The three supplier lambdas capture the extras Bundle, so their values
     * are read whenever the SDK invokes them, not at construction.
     */
    private fun createSdk(
        context: Context,
        adNetworkExtras: Bundle?,
        isTestRequest: Boolean,
        parameters: AdMobServerParameters,
    ): HouseAdsSdk {
        // The server-supplied base URL is passed as a candidate, and the resolver decides the
        // final value.
        val resolvedBaseUrl = AdMobDefaultConfig.resolveBaseUrl(context, parameters.baseUrl)
        HouseAdsLogger.admob(
            "${StringTable.get(-145410880528184L)}$resolvedBaseUrl${StringTable.get(-145638513794872L)}${adNetworkExtras?.getString(StringTable.get(-145578384252728L)) ?: parameters.appVersion})",
        )
        val config = HouseAdsSdkConfig(
            baseUrl = resolvedBaseUrl,
            connectTimeoutMs = parameters.connectTimeoutMs,
            readTimeoutMs = parameters.readTimeoutMs,
            appVersion = adNetworkExtras?.getString(StringTable.get(-145174657326904L)) ?: parameters.appVersion,
            sdkName = StringTable.get(-145355045953336L),
            isTest = isTestRequest,
            timeoutSupplier = {
                adNetworkExtras?.getString(StringTable.get(-146579111632696L))
            },
            blockedAppsSupplier = {
                adNetworkExtras?.getString(StringTable.get(-146780975095608L))
            },
            additionalCustomTargetingStringProvider = {
                adNetworkExtras?.getString(StringTable.get(-146703665684280L))
            },
        )
        return HouseAdsSdk(config)
    }

    /**
     * Drops everything after the first hyphen, splits on dots, and uses 0 for missing or
     * non-numeric parts. For example, "9.10.2-beta" gives 9.10.2 and "7.x" gives 7.0.0.
     */
    private fun parseVersionInfo(value: String): VersionInfo {
        val core = value.substringBefore('-')
        val parts = core.split('.')
        return VersionInfo(
            parts.getOrNull(0)?.toIntOrNull() ?: 0,
            parts.getOrNull(1)?.toIntOrNull() ?: 0,
            parts.getOrNull(2)?.toIntOrNull() ?: 0,
        )
    }

    /**
     * A slot from the extras takes priority when it is non-empty after trimming. Otherwise the
     * trimmed server placementId is used.
     */
    private fun resolvePlacementId(
        extras: Bundle?,
        parameters: AdMobServerParameters,
    ): String {
        // The trim applies only to a value read from the extras; the string-table fallback is used
        // as is.
        val extraSlot = extras?.getString(StringTable.get(-146059420589880L))?.trim()
            ?: StringTable.get(-146201154510648L)
        if (extraSlot.isNotEmpty()) {
            return extraSlot
        }
        val settingPlacement = parameters.placementId.trim()
        // A blank server placement makes require throw IllegalArgumentException. The load methods
        // catch it and report error 1002 with this message.
        require(settingPlacement.isNotEmpty()) {
            StringTable.get(-146231219281720L)
        }
        return settingPlacement
    }

    // Adapter-specific error code 1002 marks an internal failure.
    private fun toInternalError(message: String): AdError =
        AdError(1002, message, StringTable.get(-145363635887928L))

    /**
     * The adapter version and the SDK version are reported as identical.
     */
    override fun getSDKVersionInfo(): VersionInfo = sdkVersionInfo

    override fun getVersionInfo(): VersionInfo = sdkVersionInfo

    /**
     * No network setup happens here; success is reported synchronously, and the configuration list
     * is only counted in the log.
     */
    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfigurations: List<MediationConfiguration>,
    ) {
        HouseAdsLogger.syncWith(context)
        HouseAdsLogger.admob("${StringTable.get(-144354318573368L)}${mediationConfigurations.size})")
        initializationCompleteCallback.onInitializationSucceeded()
    }

    override fun loadBannerAd(
        mediationBannerAdConfiguration: MediationBannerAdConfiguration,
        mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
    ) {
        HouseAdsLogger.syncWith(mediationBannerAdConfiguration.context)
        // This block covers parameter parsing, placement resolution, SDK creation and the
        // synchronous start of load. A failure is reported through onFailure instead of escaping
        // to AdMob.
        runCatching {
            val parameters = AdMobServerParameterParser.parse(mediationBannerAdConfiguration.serverParameters)
            val placement = resolvePlacementId(mediationBannerAdConfiguration.mediationExtras, parameters)
            HouseAdsLogger.admob(
                "${StringTable.get(-144470282690360L)}$placement${StringTable.get(-144049375895352L)}${parameters.price}${StringTable.get(-144285599096632L)}${parameters.format}${StringTable.get(-144242649423672L)}${mediationBannerAdConfiguration.isTestRequest})",
            )
            val sdk = createSdk(
                context = mediationBannerAdConfiguration.context,
                adNetworkExtras = mediationBannerAdConfiguration.mediationExtras,
                isTestRequest = mediationBannerAdConfiguration.isTestRequest,
                parameters = parameters,
            )
            // A format given in the server parameters wins; otherwise one is derived from the
            // requested banner size.
            val format = parameters.format ?: AdMobAdFormatResolver.fromBannerSize(
                mediationBannerAdConfiguration.adSize,
            )
            AdMobHouseBannerAd(
                sdk = sdk,
                placementId = placement,
                format = format,
                price = parameters.price,
                adSize = mediationBannerAdConfiguration.adSize,
                loadCallback = mediationAdLoadCallback,
            ).load(mediationBannerAdConfiguration.context)
        }.onFailure { throwable ->
            HouseAdsLogger.admobWarn("${StringTable.get(-144208289685304L)}${throwable.message}", throwable)
            // A throwable without a message still yields a non-null AdError message through the
            // string-table fallback.
            mediationAdLoadCallback.onFailure(
                toInternalError(throwable.message ?: StringTable.get(-144938434125624L)),
            )
        }
    }

    /**
     * Same flow as loadBannerAd except for format selection, since an interstitial has no size.
     */
    override fun loadInterstitialAd(
        mediationInterstitialAdConfiguration: MediationInterstitialAdConfiguration,
        mediationAdLoadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
    ) {
        HouseAdsLogger.syncWith(mediationInterstitialAdConfiguration.context)
        runCatching {
            val parameters = AdMobServerParameterParser.parse(mediationInterstitialAdConfiguration.serverParameters)
            val placement = resolvePlacementId(mediationInterstitialAdConfiguration.mediationExtras, parameters)
            HouseAdsLogger.admob(
                "${StringTable.get(-145058693209912L)}$placement${StringTable.get(-144646376349496L)}${parameters.price}${StringTable.get(-144607721643832L)}${mediationInterstitialAdConfiguration.isTestRequest})",
            )
            val sdk = createSdk(
                context = mediationInterstitialAdConfiguration.context,
                adNetworkExtras = mediationInterstitialAdConfiguration.mediationExtras,
                isTestRequest = mediationInterstitialAdConfiguration.isTestRequest,
                parameters = parameters,
            )
            AdMobHouseInterstitialAd(
                sdk = sdk,
                placementId = placement,
                price = parameters.price,
                loadCallback = mediationAdLoadCallback,
            ).load(mediationInterstitialAdConfiguration.context)
        }.onFailure { throwable ->
            HouseAdsLogger.admobWarn("${StringTable.get(-144848239812408L)}${throwable.message}", throwable)
            mediationAdLoadCallback.onFailure(
                toInternalError(throwable.message ?: StringTable.get(-145518254710584L)),
            )
        }
    }
}
