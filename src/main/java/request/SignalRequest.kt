/*
 * Holds a signal request that joins the common request fields kept by BaseSignalRequest with the
 * size, keyword, video and personalization values that AdRequestParams requires. The constructor
 * is private, so instances come only from SignalRequestBuilder: its n_2 state supplies the common
 * fields, and its own fields supply the rest when build is called.
 */
package request

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions
import com.google.android.libraries.ads.mobile.sdk.common.n_2
import signal.BaseSignalRequest

class SignalRequest private constructor(
    signalType: String,
    adUnitId: String,
    keywords: LinkedHashSet<String>,
    contentUrl: String,
    customTargeting: LinkedHashMap<String, String>,
    extras: Bundle,
    testDeviceIds: HashSet<String>,
    categoryExclusions: HashSet<String>,
    extraParams: LinkedHashMap<String, String>,
    requestAgent: String,
    mediationTag: String,
    override val adSize: AdSize?,
    override val targetingKeywords: List<AdSize>,
    override val videoOptions: VideoOptions?,
    override val isNonPersonalized: Boolean
) : BaseSignalRequest(
    signalType = signalType,
    adUnitId = adUnitId,
    keywords = keywords,
    contentUrl = contentUrl,
    customTargeting = customTargeting,
    extras = extras,
    testDeviceIds = testDeviceIds,
    categoryExclusions = categoryExclusions,
    extraParams = extraParams,
    requestAgent = requestAgent,
    mediationTag = mediationTag
), AdRequestParams {

    /**
     * Constructs a [SignalRequest] with the [SignalRequestBuilder]
     */
    class SignalRequestBuilder(signalType: String) : n_2<SignalRequestBuilder>(
        signalType
    ) {
        /**
         * These four start as no size, an empty list, no video options and personalized ads, and
         * build passes whatever they hold at that moment.
         */
        private var adSize: AdSize? = null
        private var targetingKeywords: List<AdSize> = emptyList()
        private var videoOptions: VideoOptions? = null
        private var nonPersonalized = false

        override fun p(): SignalRequestBuilder = this

        /** Builds the SignalRequest with the builder configuration. */
        fun build(): SignalRequest {
            // Arguments are positional, so their order must match the constructor's parameters;
            // swapping two String results such as v() and d() would still compile but fill the
            // wrong fields.
            return SignalRequest(
                v(),
                d(),
                e(),
                f(),
                g(),
                h(),
                i(),
                j(),
                a(),
                l(),
                m(),
                adSize,
                targetingKeywords,
                videoOptions,
                nonPersonalized
            )
        }
    }
}
