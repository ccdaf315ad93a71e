package ads.core

import dramerex.km0
import dramerex.z1_2
import kotlin.time.c_2

/**
 * Builds dot-separated keys from unit settings, a fill status and a time value.
 */
object CacheKeys {
    /**
     * Returns the key for the given inputs, or the empty string when
     * `unitSettings` is absent.
     */
    fun buildKey(
        unitSettings: z1_2?,
        fillStatus: km0,
        expiryMillis: Long,
    ): String = buildKeyWithSuffix(unitSettings, fillStatus, expiryMillis, adapterIndex = null)

    /**
     * Builds the key; `m0` is appended when non-empty, and only then
     * the optional index.
     */
    fun buildKeyWithSuffix(
        unitSettings: z1_2?,
        fillStatus: km0,
        expiryMillis: Long,
        adapterIndex: Int?,
    ): String {
        // Without settings there is no key; callers get the empty string, never null.
        if (unitSettings == null) return ""
        // For example n "u", status "a" and the formatted time "t" give "u.a.t".
        val base = "${unitSettings.n}.${fillStatus.a()}.${c_2.v(expiryMillis)}"
        // With m0 "r" and index 2 the key becomes "u.a.t.r.2"; with m0 empty the index is dropped.
        if (unitSettings.m0.isNotEmpty()) {
            val withReport = "$base.${unitSettings.m0}"
            return if (adapterIndex != null) "$withReport.$adapterIndex" else withReport
        }
        return base
    }
}
