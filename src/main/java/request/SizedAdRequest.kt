/*
 * Builds a fixed size ad request. SizedAdRequestBuilder collects options through its j_2 base and
 * its own video options. Its build method then passes them, together with the size, to the private
 * constructor. The constructor hands the common fields, timeout and cache flag to h_2 and keeps
 * the size-related values as AdRequestParams properties.
 */
package request

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions
import com.google.android.libraries.ads.mobile.sdk.common.h_2
import com.google.android.libraries.ads.mobile.sdk.common.j_2

/**
 * Represents an ad request for a fixed size ad.
 */
class SizedAdRequest private constructor(
    adUnitId: String,
    keywords: Set<String>,
    contentUrl: String,
    customTargeting: Map<String, String>,
    extras: Bundle,
    testDeviceIds: Set<String>,
    categoryExclusions: Set<String>,
    extraParams: Map<String, String>,
    requestAgent: String,
    mediationTag: String,
    timeoutMillis: Long,
    override val adSize: AdSize,
    override val targetingKeywords: List<AdSize>,
    override val videoOptions: VideoOptions?,
    override val isNonPersonalized: Boolean,
    cacheEnabled: Boolean
) : h_2(
    adUnitId,
    keywords,
    contentUrl,
    customTargeting,
    extras,
    testDeviceIds,
    categoryExclusions,
    extraParams,
    requestAgent,
    mediationTag,
    timeoutMillis,
    cacheEnabled
), AdRequestParams {

    /** Constructs [SizedAdRequest] with [SizedAdRequestBuilder]. */
    class SizedAdRequestBuilder(
        adUnitId: String,
        private val adSize: AdSize
    ) : j_2<SizedAdRequestBuilder>(adUnitId) {

        /**
         * Computed once from the size given to the builder, so the request targets exactly that
         * one size; listOf(adSize) always yields a one-element list.
         */
        private val targetingKeywords = listOf(adSize)

        private var videoOptions: VideoOptions? = null

        /**
         * Starts false and is passed to the request as isNonPersonalized.
         */
        private var nonPersonalized = false

        /** Returns the [SizedAdRequestBuilder] for configuring other options. */
        override fun p(): SizedAdRequestBuilder {
            return this
        }

        /** Sets the video options for the ad request. */
        fun setVideoOptions(videoOptions: VideoOptions): SizedAdRequestBuilder {
            this.videoOptions = videoOptions
            // Returning p() keeps the chained type as SizedAdRequestBuilder, in line with the
            // self-typed j_2<SizedAdRequestBuilder> base.
            return p()
        }

        /** Build the SizeAdRequest. */
        fun build(): SizedAdRequest {
            // Named arguments make this call independent of parameter order. requireNotNull throws
            // IllegalArgumentException with the given message when d() is null, so a builder
            // holding no value there cannot build.
            return SizedAdRequest(
                adUnitId = requireNotNull(d()) {
                    "Ad unit ID cannot be null."
                },
                keywords = e(),
                contentUrl = f(),
                customTargeting = g(),
                extras = h(),
                testDeviceIds = i(),
                categoryExclusions = j(),
                extraParams = a(),
                requestAgent = l(),
                mediationTag = m(),
                timeoutMillis = k(),
                adSize = adSize,
                targetingKeywords = targetingKeywords,
                videoOptions = videoOptions,
                isNonPersonalized = nonPersonalized,
                cacheEnabled = n()
            )
        }
    }
}
