/*
 * Reads width, height and an optional fluid-height flag into AdSizeData, returning null instead of
 * throwing when the JSON does not fit.
 */
package ads.core

import dramerex.AdSizeData

import com.google.gson.JsonObject

object AdSizeParser {
    fun parseSize(json: JsonObject): AdSizeData? {
        return try {
            // A missing width or height makes get return null and throws, which the catch turns
            // into a null result.
            val width = json.get("width").asInt
            val height = json.get("height").asInt
            val isFluidHeight = json.get("is_fluid_height")?.asBoolean ?: false
            AdSizeData(width, height, isFluidHeight)
        } catch (e: Exception) {
            ErrorFactory.createError(e, "t", e).messages.add(e.message ?: e.javaClass.name)
            null
        }
    }
}
