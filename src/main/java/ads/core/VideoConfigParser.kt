/*
 * Builds a VideoConfig from JSON: an optional auto-play start enum, a click URL and interaction
 * types from an optional url_mapping object, and a screen hold time.
 */
package ads.core

import dramerex.AutoPlayStartTime
import dramerex.JsonFields
import dramerex.VideoConfig
import com.google.gson.JsonObject

object VideoConfigParser {
  @JvmStatic
  @Throws(Exception::class)
  fun parse(jsonConfig: JsonObject): VideoConfig {

    val requiredAutoPlayStartTime =
      if (jsonConfig.has("video_auto_play_start_time")) {
        // The value is uppercased before valueOf, so "abc" is looked up as "ABC". An unknown name
        // is rethrown as a plain Exception.
        jsonConfig.get("video_auto_play_start_time").asString.let {
          try {
            AutoPlayStartTime.valueOf(it.uppercase())
          } catch (e: IllegalArgumentException) {
            throw Exception(
              "Invalid for value enum ${VideoConfigParser::class.java.name}: $it",
              e
            )
          }
        }
      } else {
        null
      }

    val videoInteractionConfig = JsonFields.getObject(jsonConfig, "url_mapping")
    val clickUrl = videoInteractionConfig?.let {
      JsonFields.getString(it, "click_url")
    }

    val interactionTypes = buildList {
      videoInteractionConfig?.let {
        JsonFields.getArray(videoInteractionConfig, "interaction_types")
      }?.forEach {
        // Elements whose asString is null are skipped. When getObject returns null, the list stays
        // empty.
        it.asString?.let { type ->
          add(type)
        }
      }
    }

    // required_screen_hold_sec is read with 0 as its default.
    return VideoConfig(
      JsonFields.getInt(jsonConfig, "required_screen_hold_sec", 0),
      requiredAutoPlayStartTime,
      clickUrl,
      interactionTypes
    )
  }
}
