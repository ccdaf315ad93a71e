/*
 * Records one adapter's state, version data and latency in a caller-owned map keyed by adapter
 * name.
 */
package ads.core

import dramerex.AdapterState
import dramerex.AdapterStatusRecord

import com.google.android.libraries.ads.mobile.sdk.internal.signals.AdapterVersionData

import java.util.LinkedHashMap

import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AdapterStatusUtils {

    fun putAdapterStatus(
        adapterStatusMap: LinkedHashMap<String, Any?>,
        adapterName: String,
        adapterVersionData: AdapterVersionData?,
        adapterStatus: AdapterState,
        latencyMillis: Long
    ) {
        // A second call with the same name replaces the record but keeps the key's original
        // insertion position; a latency of 250 becomes a 250-millisecond Duration.
        adapterStatusMap[adapterName] = AdapterStatusRecord(
            adapterStatus,
            adapterVersionData,
            latencyMillis.toDuration(DurationUnit.MILLISECONDS)
        )
    }
}
