/*
 * Converts between server JSON and the mediation model types. parseConfig and parseDecision read
 * responses into ConfigResult and DecisionResult and share parseEntries for their entry lists.
 * requestToJson, configToJson and eventToJson build JSON strings, and configToJson writes the same
 * keys that parseConfig reads.
 */
package com.amazon.ads.mediation.internal

import com.amazon.ads.mediation.model.CapPeriod
import com.amazon.ads.mediation.model.ConfigResult
import com.amazon.ads.mediation.model.DecisionResult
import com.amazon.ads.mediation.model.MediationEvent
import com.amazon.ads.mediation.model.MediationRequest
import com.amazon.ads.mediation.model.WaterfallEntry
import kotlin.ranges.coerceAtLeast
import org.json.JSONArray
import org.json.JSONObject

internal object JsonUtil {
    /**
     * Treats a missing key, JSON null, or a value that is empty after trimming as null. A
     * non-string value comes back in its string form, because optString converts it.
     */
    private fun JSONObject.nullableString(key: String): String? {
        if (!has(key) || isNull(key)) return null
        return optString(key).trim().takeIf { it.isNotEmpty() }
    }

    /**
     * Unknown period names fall back to DAY instead of throwing. Matching ignores case, so "week"
     * gives WEEK.
     */
    private fun parseCapPeriod(raw: String): CapPeriod =
        runCatching { CapPeriod.valueOf(raw.uppercase()) }.getOrDefault(CapPeriod.DAY)

    /**
     * Skips array slots that are not objects or that lack a non-blank provider. position defaults
     * to the slot index, so skipped slots leave gaps: objects at indices 0 and 2 get positions 0
     * and 2. When includeCaps is false, capCount is null and capPeriod is DAY whatever the JSON
     * holds.
     */
    private fun parseEntries(array: JSONArray?, includeCaps: Boolean): List<WaterfallEntry> {
        if (array == null) return emptyList()
        val entries = ArrayList<WaterfallEntry>(array.length())
        for (i in 0 until array.length()) {
            val it = array.optJSONObject(i) ?: continue
            val provider = it.nullableString("provider") ?: continue
            // A price present but not numeric comes back from optDouble as NaN, not null.
            entries += WaterfallEntry(
                provider = provider,
                networkId = it.nullableString("networkId"),
                entryId = it.nullableString("entryId"),
                format = it.nullableString("format"),
                providerPlacementId = it.nullableString("providerPlacementId"),
                price = if (it.has("price") && !it.isNull("price")) it.optDouble("price") else null,
                position = it.optInt("position", i),
                capCount = if (includeCaps && it.has("capCount") && !it.isNull("capCount")) it.optInt("capCount") else null,
                capPeriod = if (includeCaps) parseCapPeriod(it.nullableString("capPeriod") ?: "DAY") else CapPeriod.DAY,
            )
        }
        return entries
    }

    /**
     * A missing status becomes "empty". refreshAfterSeconds defaults to 172800 and
     * refreshIntervalSeconds to 60, and both are raised to at least 10, so a server value of 0 or
     * -5 becomes 10. Throws JSONException when json is not a JSON object.
     */
    fun parseConfig(json: String): ConfigResult {
        val o = JSONObject(json)
        val array = o.optJSONArray("entries")
        return ConfigResult(
            status = o.optString("status", "empty"),
            reason = o.nullableString("reason"),
            appId = o.nullableString("appId"),
            placementId = o.nullableString("placementId"),
            strategy = o.nullableString("strategy"),
            refreshAfterSeconds = o.optInt("refreshAfterSeconds", 172800).coerceAtLeast(10),
            refreshPolicy = o.nullableString("refreshPolicy") ?: "MEDIATION",
            refreshIntervalSeconds = o.optInt("refreshIntervalSeconds", 60).coerceAtLeast(10),
            entries = parseEntries(array, includeCaps = true),
        )
    }

    /**
     * Works like parseConfig, but a missing status means "no_fill", the entries come from
     * "waterfall", and cap fields are ignored.
     */
    fun parseDecision(json: String): DecisionResult {
        val o = JSONObject(json)
        val array = o.optJSONArray("waterfall")
        return DecisionResult(
            status = o.optString("status", "no_fill"),
            reason = o.nullableString("reason"),
            placementId = o.nullableString("placementId"),
            trackingId = o.nullableString("trackingId"),
            strategy = o.nullableString("strategy"),
            refreshPolicy = o.nullableString("refreshPolicy") ?: "MEDIATION",
            refreshIntervalSeconds = o.optInt("refreshIntervalSeconds", 60).coerceAtLeast(10),
            waterfall = parseEntries(array, includeCaps = false),
        )
    }

    /**
     * If extras is null, put removes the "data" key rather than writing a JSON null.
     */
    fun requestToJson(request: MediationRequest, extras: JSONObject? = null): String =
        JSONObject()
            .put("appId", request.appId)
            .put("placementId", request.placementId)
            .put("advertisingId", request.advertisingId)
            .put("locale", request.locale)
            .put("appVersion", request.appVersion)
            .put("sdkVersion", request.sdkVersion)
            .put("test", request.test)
            .put("data", extras)
            .toString()

    /**
     * Absent optionals are written as JSONObject.NULL so that every key stays present, since put
     * with a Kotlin null would drop the key.
     */
    fun configToJson(config: ConfigResult): String {
        val entriesJson = JSONArray()
        config.entries.forEach {
            entriesJson.put(
                JSONObject()
                    .put("provider", it.provider)
                    .put("networkId", it.networkId ?: JSONObject.NULL)
                    .put("entryId", it.entryId ?: JSONObject.NULL)
                    .put("format", it.format ?: JSONObject.NULL)
                    .put("providerPlacementId", it.providerPlacementId ?: JSONObject.NULL)
                    .put("price", it.price ?: JSONObject.NULL)
                    .put("position", it.position)
                    .put("capCount", it.capCount ?: JSONObject.NULL)
                    .put("capPeriod", it.capPeriod.name)
            )
        }
        return JSONObject()
            .put("status", config.status)
            .put("reason", config.reason ?: JSONObject.NULL)
            .put("appId", config.appId ?: JSONObject.NULL)
            .put("placementId", config.placementId ?: JSONObject.NULL)
            .put("strategy", config.strategy ?: JSONObject.NULL)
            .put("refreshAfterSeconds", config.refreshAfterSeconds)
            .put("refreshPolicy", config.refreshPolicy)
            .put("refreshIntervalSeconds", config.refreshIntervalSeconds)
            .put("entries", entriesJson)
            .toString()
    }

    /**
     * Any of these values that is null is left out of the output, because put with null removes
     * the key.
     */
    fun eventToJson(event: MediationEvent): String =
        JSONObject()
            .put("type", event.type)
            .put("appId", event.appId)
            .put("placementId", event.placementId)
            .put("networkKey", event.networkKey)
            .put("entryId", event.entryId)
            .put("advertisingId", event.advertisingId)
            .put("detail", event.detail)
            .toString()
}
