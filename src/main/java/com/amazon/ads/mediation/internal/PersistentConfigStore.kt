/*
 * Caches one fetched ConfigResult per namespace, app id and placement in SharedPreferences as
 * three entries: the config JSON, the fetch time and the last refresh-attempt time. put writes all
 * three together, and markRefreshAttempt updates only the attempt time. get reads them back and
 * deletes the whole set when the fetch time is missing or the JSON no longer parses.
 */
package com.amazon.ads.mediation.internal

import android.content.Context
import android.content.SharedPreferences
import com.amazon.ads.mediation.model.ConfigResult

internal class PersistentConfigStore(sharedPreferences: SharedPreferences, namespace: String) {
    private val prefs: SharedPreferences = sharedPreferences
    /**
     * Trimming and dropping one trailing slash makes " ns" and "ns/" produce the same keys as
     * "ns".
     */
    private val namespace = namespace.trim().removeSuffix("/")

    constructor(context: Context, namespace: String) : this(
        context.applicationContext.getSharedPreferences("mediation_sdk_prefs", Context.MODE_PRIVATE),
        namespace,
    )

    fun get(appId: String, placementId: String): StoredConfig? {
        val namespacedKey = key(appId, placementId)
        val json = prefs.getString(KEY_CONFIG_JSON_PREFIX + namespacedKey, null) ?: return null
        val fetchedAtMs = prefs.getLong(KEY_CONFIG_FETCHED_AT_PREFIX + namespacedKey, 0L)
        // A missing fetch time reads as 0. A zero or negative time means the entry cannot be aged,
        // so all three keys are cleared and the caller sees no cache.
        if (fetchedAtMs <= 0L) {
            remove(namespacedKey)
            return null
        }
        // When no attempt time was stored, the fetch time is used, so a fresh entry counts as just
        // attempted.
        val refreshAttemptAtMs =
            prefs.getLong(KEY_CONFIG_REFRESH_ATTEMPT_AT_PREFIX + namespacedKey, fetchedAtMs)
        // A parse failure deletes the entry, so the same bad JSON is not parsed again on later
        // reads.
        return runCatching {
            StoredConfig(JsonUtil.parseConfig(json), fetchedAtMs, refreshAttemptAtMs)
        }.onFailure {
            remove(namespacedKey)
        }.getOrNull()
    }

    fun markRefreshAttempt(appId: String, placementId: String, refreshAttemptAtMs: Long) {
        prefs.edit()
            .putLong(KEY_CONFIG_REFRESH_ATTEMPT_AT_PREFIX + key(appId, placementId), refreshAttemptAtMs)
            .apply()
    }

    fun put(appId: String, placementId: String, result: ConfigResult, fetchedAtMs: Long) {
        val namespacedKey = key(appId, placementId)
        // The attempt time is reset to the fetch time. commit writes synchronously, unlike the
        // apply used elsewhere, so the new config is persisted when put returns.
        prefs.edit()
            .putString(KEY_CONFIG_JSON_PREFIX + namespacedKey, JsonUtil.configToJson(result))
            .putLong(KEY_CONFIG_FETCHED_AT_PREFIX + namespacedKey, fetchedAtMs)
            .putLong(KEY_CONFIG_REFRESH_ATTEMPT_AT_PREFIX + namespacedKey, fetchedAtMs)
            .commit()
    }

    private fun remove(key: String) {
        prefs.edit()
            .remove(KEY_CONFIG_JSON_PREFIX + key)
            .remove(KEY_CONFIG_FETCHED_AT_PREFIX + key)
            .remove(KEY_CONFIG_REFRESH_ATTEMPT_AT_PREFIX + key)
            .apply()
    }

    /**
     * Example: namespace "prod", appId "a1" and placement "p2" give "prod|a1|p2", which is stored
     * as "config_json:prod|a1|p2" and under the two timestamp prefixes.
     */
    private fun key(appId: String, placementId: String): String =
        "$namespace|$appId|$placementId"

    internal data class StoredConfig(
        val result: ConfigResult,
        val fetchedAtMs: Long,
        val refreshAttemptAtMs: Long,
    )

    private companion object {
        const val KEY_CONFIG_JSON_PREFIX = "config_json:"
        const val KEY_CONFIG_FETCHED_AT_PREFIX = "config_fetched_at:"
        const val KEY_CONFIG_REFRESH_ATTEMPT_AT_PREFIX = "config_refresh_attempt_at:"
    }
}
