/*
 * Converts between the ad models and JSON using org.json. requestToJson and eventToJson flatten a
 * HouseAdRequest or HouseAdEvent into a JSON object string. parseDecision reads a server reply
 * into either a Fill carrying a HouseAd or a NoFill with a reason, and uses resolveUrl to make the
 * click and view URLs absolute against the base URL. All key names and literal values come from
 * StringTable.decode.
 */
package com.amazon.ads.net

import app.strings.StringTable
import com.amazon.ads.model.AdFormat
import com.amazon.ads.model.CreativeType
import com.amazon.ads.model.HouseAd
import com.amazon.ads.model.HouseAdDecision
import com.amazon.ads.model.HouseAdEvent
import com.amazon.ads.model.HouseAdRequest
import org.json.JSONObject

object JsonUtil {
    // Build a full URL from possibly-relative server paths
    private fun resolveUrl(url: String, baseUrl: String): String {
        val trimmed = url.trim()
        // Both prefix checks pass true for ignoreCase, so the match does not depend on letter
        // case.
        if (trimmed.startsWith(StringTable.decode(-156599270334264L), true) || trimmed.startsWith(StringTable.decode(-156564910595896L), true)) return trimmed
        if (trimmed.startsWith(StringTable.decode(-156251377983288L))) return baseUrl.trimEnd('/') + trimmed
        return baseUrl.trimEnd('/') + "/" + trimmed
    }

    /**
     * org.json's put removes the key when the value is null, so null optional signals and a null
     * extra are left out rather than sent as JSON null.
     */
    fun requestToJson(request: HouseAdRequest, extra: JSONObject? = null): String {
        return JSONObject()
            .put(StringTable.decode(-155005837467448L), request.appId)
            .put(StringTable.decode(-155014427402040L), request.placementId)
            .put(StringTable.decode(-154928528056120L), request.format.name)
            .put(StringTable.decode(-154898463285048L), request.requestedPrice)
            .put(StringTable.decode(-154559160868664L), request.price)
            .put(StringTable.decode(-154567750803256L), request.locale)
            .put(StringTable.decode(-154537686032184L), request.appVersion)
            .put(StringTable.decode(-154730959560504L), request.sdkVersion)
            .put(StringTable.decode(-154718074658616L), request.installId)
            .put(StringTable.decode(-154675124985656L), request.test)
            .put(StringTable.decode(-154619290410808L), request.advertisingId)
            .put(StringTable.decode(-155383794589496L), request.ipHint)
            .put(StringTable.decode(-155353729818424L), request.countryHint)
            .put(StringTable.decode(-155336549949240L), extra)
            .toString()
    }

    /**
     * JSONObject throws JSONException on malformed text, and getString throws when a required key
     * is missing. Both reach the caller's runCatching as failures.
     */
    fun parseDecision(json: String, baseUrl: String): HouseAdDecision {
        val obj = JSONObject(json)

        // optString returns an empty string when the key is absent, so a reply without this field
        // falls into the NoFill branch. The comparison ignores case.
        val isFill = obj.optString(StringTable.decode(-155473988902712L)).equals(StringTable.decode(-155134686486328L), ignoreCase = true)

        return if (isFill) {
            val adId        = obj.getString(StringTable.decode(-155113211649848L))
            val placementId = obj.getString(StringTable.decode(-155061672042296L))
            val formatStr   = obj.getString(StringTable.decode(-155220585832248L))
            // valueOf throws IllegalArgumentException for an unknown name, so an unrecognized
            // format fails the whole parse instead of producing a NoFill.
            val format      = AdFormat.valueOf(formatStr)

            val creativeType = CreativeType.from(obj.optString(StringTable.decode(-155950730272568L)))

            val clickUrl    = resolveUrl(obj.getString(StringTable.decode(-155860535959352L)), baseUrl)
            val viewUrl     = resolveUrl(obj.getString(StringTable.decode(-156032334651192L)), baseUrl)

            // A missing or blank asset URL becomes null. Unlike clickUrl and viewUrl, it is not
            // passed through resolveUrl.
            val assetUrl    = obj.optString(StringTable.decode(-155654377529144L)).ifBlank { null }
            // When a key is absent or not numeric, the defaults apply: refresh 1800 seconds, close
            // 30 seconds, skip offset 0, and not muted.
            val refreshSec  = obj.optInt(StringTable.decode(-155585658052408L), 1800)
            val closeSec    = obj.optInt(StringTable.decode(-155847651057464L), 30)
            val skipOffSec  = obj.optInt(StringTable.decode(-155723097005880L), 0)
            val mute        = obj.optBoolean(StringTable.decode(-156504781053752L), false)

            val ad = HouseAd(
                adId = adId,
                placementId = placementId,
                format = format,
                creativeType = creativeType,
                clickUrl = clickUrl,
                viewUrl = viewUrl,
                assetUrl = assetUrl,
                refreshSec = refreshSec,
                closeSeconds = closeSec,
                skipOffsetSeconds = skipOffSec,
                muteDefault = mute
            )
            HouseAdDecision.Fill(ad)
        } else {
            // When the reply has no reason, the second decoded string is used as the default.
            val reason = obj.optString(StringTable.decode(-156418881707832L), StringTable.decode(-156423176675128L))
            HouseAdDecision.NoFill(reason)
        }
    }

    /**
     * The event type is sent by enum name. A null detail or advertisingId drops its key, as in
     * requestToJson.
     */
    fun eventToJson(e: HouseAdEvent): String {
        return JSONObject()
            .put(StringTable.decode(-156217018244920L), e.appId)
            .put(StringTable.decode(-156191248441144L), e.adId)
            .put(StringTable.decode(-156135413866296L), e.placementId)
            .put(StringTable.decode(-156393111904056L), e.type.name)
            .put(StringTable.decode(-156337277329208L), e.detail)
            .put(StringTable.decode(-156307212558136L), e.advertisingId)
            .toString()
    }
}
