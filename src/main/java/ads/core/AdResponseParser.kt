/*
 * Turns an ad response JSON object into a ParsedAdResponse. It copies ad_html, ad_base_url and
 * ad_json as they are, pulls the ad_mid of the first ad, and passes the extra argument through
 * unchanged.
 */
package ads.core

import dramerex.JsonFields
import dramerex.ParsedAdResponse

import com.google.gson.JsonObject

object AdResponseParser {

    fun parseAdResponse(json: JsonObject, byte: kotlinx.coroutines.t0_2?): ParsedAdResponse {
        val adHtml = (json.get("ad_html"))?.asString
        val adBaseUrl = (json.get("ad_base_url"))?.asString
        val adJson = (json.get("ad_json"))?.asJsonObject
        // This reads ad_json.ads[0].ad_mid, and the chain stops with null as soon as any lookup
        // returns null.
        val adMid = JsonFields.optArray(json.get("ad_json")?.asJsonObject, "ads")
            ?.let { JsonFields.optObject(it, 0) }
            ?.let { JsonFields.optString(it, "ad_mid", "") }
        val adMidInSlot = (json.get("ad_json")?.asJsonObject)?.let { JsonFields.optArray(it, "slots") }
            ?.let { JsonFields.optObject(it, 0) }
            ?.let { JsonFields.optArray(it, "ads") }
            ?.let { JsonFields.optObject(it, 0) }
            ?.let { JsonFields.optString(it, "ad_mid", "") }
        // The last flag is true only when slots[0].ads[0].ad_mid is found and not blank, so a
        // value of "  " gives false.
        return ParsedAdResponse(
            adHtml,
            byte,
            adBaseUrl,
            adJson,
            adMid,
            adMidInSlot != null && adMidInSlot.isNotBlank(),
        )
    }
}
