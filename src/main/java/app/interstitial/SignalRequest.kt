/*
 * Builds signal requests. The Builder, which extends n_2 with the signal type, gathers the fields.
 * build then passes eleven values from n_2's accessors into the private constructor, which
 * forwards them unchanged to BaseSignalRequest.
 */
package app.interstitial

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.n_2
import signal.BaseSignalRequest
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class SignalRequest private constructor(
    signalType: String,
    adUnitId: String,
    keywords: LinkedHashSet<*>,
    contentUrl: String,
    customTargeting: LinkedHashMap<*, *>,
    extras: Bundle,
    testDeviceIds: HashSet<*>,
    categoryExclusions: HashSet<*>,
    extraParams: LinkedHashMap<*, *>,
    requestAgent: String,
    mediationTag: String
) : BaseSignalRequest(
    signalType, adUnitId, keywords, contentUrl, customTargeting,
    extras, testDeviceIds, categoryExclusions, extraParams, requestAgent, mediationTag
) {
    class Builder(signalType: String) : n_2(signalType) {
        /**
         * Narrows the return type to Builder while returning the same instance.
         */
        override fun p(): Builder {
            return this
        }

        /**
         * Argument order must match the base constructor, which takes the signal type first and
         * the mediation tag last.
         */
        fun build(): SignalRequest {
            // Because the constructor is private, build is the only way shown here to create a
            // SignalRequest.
            return SignalRequest(
                v(), d(),
                e(), f(), g(), h(), i(),
                j(), a(), l(), m()
            )
        }
    }
}
