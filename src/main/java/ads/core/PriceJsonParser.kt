/*
 * Turns a Gson JsonObject into a price object from one of two layouts, one with numeric type and
 * precision codes and one with string names. The numeric path catches any failure, records it
 * through ErrorFactory and returns null. The string path has no catch and maps unknown names to
 * UNKNOWN.
 */
package ads.core

import dramerex.dl1
import dramerex.o9
import dramerex.q9
import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType
import com.google.gson.JsonObject

object PriceJsonParser {
    /**
     * Builds the price from the numeric JSON fields.
     * Returns null on error.
     */
    fun fromJson(json: JsonObject): o9? {
        return try {
            // A missing field makes get return null, so the cast throws and the catch returns null
            // rather than a partial price.
            val type = q9.b.a(json.get("type_num").asInt)
            val value = json.get("value").asLong
            // precision_num: 1=ESTIMATED, 2=PUBLISHER_PROVIDED, 3=PRECISE.
            val precision = when (json.get("precision_num").asInt) {
                1 -> PrecisionType.ESTIMATED
                2 -> PrecisionType.PUBLISHER_PROVIDED
                3 -> PrecisionType.PRECISE
                else -> PrecisionType.UNKNOWN
            }
            val currency = json.get("currency").asString
            o9(type, value, precision, currency)
        } catch (e: Exception) {
            // The exception's message, or its class name when it has none, is added to the new
            // error's messages before null is returned.
            ErrorFactory.createError(e, "t", e).messages.add(e.message ?: e.javaClass.name)
            null
        }
    }

    /**
     * Builds the price from the string-valued JSON fields.
     */
    fun fromLegacyJson(json: JsonObject): o9 {
        val pricingModel = dl1.a(json, "type", "")
        val precisionType = dl1.a(json, "precision", "")
        val currencyCode = dl1.a(json, "currency", "")
        var valueMicros = dl1.g(json, "value")

        // Names are matched exactly and case-sensitively, so "cpm" falls to UNKNOWN.
        val type = when (pricingModel) {
            "CPM" -> q9.CPM
            "CPC" -> q9.CPC
            "ONE_PIXEL" -> {
                // Only ONE_PIXEL values are scaled down, by integer division: 2500 becomes 2, and
                // anything under 1000 becomes 0.
                valueMicros /= 1000L
                q9.ONE_PIXEL
            }
            else -> q9.UNKNOWN
        }
        val precision = when (precisionType) {
            "ESTIMATED" -> PrecisionType.ESTIMATED
            "PUBLISHER_PROVIDED" -> PrecisionType.PUBLISHER_PROVIDED
            "PRECISE" -> PrecisionType.PRECISE
            else -> PrecisionType.UNKNOWN
        }

        return o9(type, valueMicros, precision, currencyCode)
    }
}
