/*
 * Turns a format name into a u8 value, matching app_open_ad in any letter case.
 */
package ads.core

import dramerex.u8

object AdFormatParser {
  fun parseAdFormat(value: String): u8 {
    val lowerValue = value.lowercase()
    return when (lowerValue) {
      "app_open_ad" -> u8.APP_OPEN
      else -> u8.valueOf(value)
    }
  }
}
