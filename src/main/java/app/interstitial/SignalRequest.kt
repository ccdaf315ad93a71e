package app.interstitial

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.n_2
import signal.BaseSignalRequest
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Constructor is private, so instances come only from the Builder.
 */
class SignalRequest private constructor(
    signalType: String,
    version: String,
    sources: LinkedHashSet<*>,
    hint: String,
    params: LinkedHashMap<*, *>,
    extras: Bundle,
    flags: HashSet<*>,
    tags: HashSet<*>,
    attributes: LinkedHashMap<*, *>,
    token: String,
    nonce: String
) : BaseSignalRequest(
    signalType, version, sources, hint, params,
    extras, flags, tags, attributes, token, nonce
) {
    class Builder(signalType: String) : n_2(signalType) {
        /**
         * Returns the builder itself so chained calls keep the Builder type and can end in
         * build().
         */
        override fun p(): Builder {
            return this
        }

        /**
         * Argument order must match the base constructor, which takes the signal type first and
         * the nonce last.
         */
        fun build(): SignalRequest {
            return SignalRequest(
                v(), d(),
                e(), f(), g(), h(), i(),
                j(), a(), l(), m()
            )
        }
    }
}
