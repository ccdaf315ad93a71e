/*
 * Reads an RGB color stored under a key as an object with r, g and b fields. It returns null if
 * the receiver is null, the key is absent or not an object, or a channel is missing or not
 * numeric.
 */
package ads.core

import android.graphics.Color

import com.google.gson.JsonObject

fun JsonObject?.parseColor(key: String): Int? {
    return try {
        val element = this?.let { jsonObj ->
            try {
                jsonObj.getAsJsonObject(key)
            } catch (e: Exception) {
                null
            }
        }

        element?.let {
            val r = it.get("r").asInt
            val g = it.get("g").asInt
            val b = it.get("b").asInt
            // For example, r=255, g=0, b=0 yields the opaque int 0xFFFF0000.
            Color.rgb(r, g, b)
        }
    } catch (e: Exception) {
        null
    }
}
