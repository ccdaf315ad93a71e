package app.adconfig

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration

/**
 * Settings holder with no setters. Only the nested Builder can create it, because the constructor
 * is private.
 */
class AdConfig {
    class Builder(private val applicationId: String) {
        private var personalizedAds: Boolean = false
        private var nonPersonalizedOnly: Boolean = false
        /**
         * Each builder starts from an empty request configuration, built once when the builder is
         * created.
         */
        private var requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()

        /**
         * The built config keeps this same Bundle instance, so changes made through getExtras are
         * seen by every holder of it.
         */
        private var extras: Bundle = Bundle()
        private var customTag: String? = null
        private var debugMode: Boolean = false

        /**
         * Each call returns a new AdConfig, but all of them share this builder's Bundle.
         */
        fun build(): AdConfig {
            return AdConfig(
                applicationId,
                personalizedAds,
                nonPersonalizedOnly,
                requestConfiguration,
                extras,
                null,
                customTag,
                debugMode,
            )
        }

        /**
         * Returns the builder so calls can be chained. Calling it more than once still leaves the
         * flag true.
         */
        fun enableNonPersonalizedOnly() = apply {
            this.nonPersonalizedOnly = true
        }
    }

    private val applicationId: String
    private val personalizedAds: Boolean
    private val nonPersonalizedOnly: Boolean
    private val requestConfiguration: RequestConfiguration
    private val extras: Bundle
    private val customTag: String?
    private val debugMode: Boolean

    private constructor(
        applicationId: String,
        personalizedAds: Boolean,
        nonPersonalizedOnly: Boolean,
        requestConfiguration: RequestConfiguration,
        extras: Bundle,
        adMetadata: AdMetadata?,
        customTag: String?,
        debugMode: Boolean,
    ) {
        this.applicationId = applicationId
        this.personalizedAds = personalizedAds
        this.nonPersonalizedOnly = nonPersonalizedOnly
        this.requestConfiguration = requestConfiguration
        this.extras = extras
        this.customTag = customTag
        this.debugMode = debugMode
    }

    fun getApplicationId(): String = applicationId
    fun getAdMetadata(): AdMetadata? = null
    fun getCustomTag(): String? = customTag
    fun isPersonalizedAds(): Boolean = personalizedAds
    fun isNonPersonalizedOnly(): Boolean = nonPersonalizedOnly
    fun isDebugMode(): Boolean = debugMode
    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration
    fun getExtras(): Bundle = extras

    companion object
}
