/*
 * Looks up the config for the lowercased format and walks its rules in order. The first rule with
 * a q() pattern matching the lowercased ID, and no p() pattern matching it, yields its lowercased
 * o(). A missing format or no such rule gives the empty string.
 */
package ads.core

import dramerex.qi

object AdUnitResolver {
    fun resolveAdUnitId(
        currentAppSettings: qi,
        adUnitId: String,
        format: String,
    ): String {
        val adUnitConfigs = currentAppSettings.r()
        val adUnitConfig = adUnitConfigs[format.lowercase()] ?: return ""
        for (rule in adUnitConfig.o()) {
            if (
                rule.q().any {
                    // matches needs the whole ID to fit the pattern, not just a substring.
                    Regex(it).matches(adUnitId.lowercase())
                }
            ) {
                if (
                    rule.p().any {
                        Regex(it).matches(adUnitId.lowercase())
                    }
                )
                    continue
                return rule.o().lowercase()
            }
        }
        return ""
    }
}
