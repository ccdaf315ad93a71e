/*
 * Holds fullscreen ad entries in a concurrent map under random UUID tokens, so the token returned
 * by register can later fetch or remove its entry.
 */
package com.amazon.ads

import com.amazon.ads.model.HouseAd
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal object HouseFullscreenRegistry {

    internal data class Entry(
        val ad: HouseAd,
        val config: HouseAdsSdkConfig,
        val listener: HouseInterstitialLifecycleListener?,
        val impressionTracked: AtomicBoolean = AtomicBoolean(false),
    )

    private val entries = ConcurrentHashMap<String, Entry>()

    /**
     * Each call stores under a fresh token, so registering one entry twice yields two tokens.
     */
    fun register(entry: Entry): String {
        val token = UUID.randomUUID().toString()
        entries[token] = entry
        return token
    }

    fun get(token: String): Entry? = entries[token]

    fun remove(token: String): Entry? = entries.remove(token)
}
