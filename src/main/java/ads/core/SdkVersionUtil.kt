/*
 * Supplies an SDK version string and prefixes a given version with afma-sdk-a-v.
 */
package ads.core

import dramerex.gq

object SdkVersionUtil {
  fun getSdkVersion(): String {
    val versionInfo = gq.a
    return "${1}.${4}.${0}"
  }

  fun buildAfmaVersion(gmaVersion: String): String {
    return "afma-sdk-a-v$gmaVersion"
  }
}
