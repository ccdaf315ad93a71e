/*
 * Supplies an advertising id without blocking. The first call starts one background fetch of the
 * Google advertising id. Every call returns at once, taking the id from the in-memory cache, then
 * from either of two preference stores, then from a fresh random UUID. A usable fetched id
 * overwrites both stores and the cache, so later calls see it. The started flag lets the fetch run
 * only once for the life of this object, even if it fails.
 */
package com.amazon.ads

import android.content.Context
import com.amazon.ads.internal.HouseAdsExecutors
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

object AdvertisingIdCache {

    private val started = AtomicBoolean(false)
    private val cached = AtomicReference<String?>(null)

    private val executor: ExecutorService = HouseAdsExecutors.network

    /**
     * Dashes and surrounding whitespace are stripped first, so an empty or dash-only string also
     * counts as all zeros and is rejected.
     */
    private fun isAllZero(id: String): Boolean {
        val s = id.replace("-", "").trim()
        if (s.isEmpty()) {
            return true
        }
        for (i in 0 until s.length) {
            if (s[i] != '0') {
                return false
            }
        }
        return true
    }

    /**
     * Writes the same id under two store and key pairs. Commit writes synchronously and runs on
     * the background thread; apply queues the write so the caller's thread is not held up.
     */
    private fun persist(context: Context, id: String, commit: Boolean) {
        val npePrefs = context.getSharedPreferences("npe_ads_sdk_prefs", Context.MODE_PRIVATE)
        val npeEditor = npePrefs.edit().putString("client_advertising_id", id)

        val adsPrefs = context.getSharedPreferences("house_ads_sdk", Context.MODE_PRIVATE)
        val adsEditor = adsPrefs.edit().putString("cta", id)

        if (commit) {
            npeEditor.commit()
            adsEditor.commit()
        } else {
            npeEditor.apply()
            adsEditor.apply()
        }
    }

    /**
     * Prefers the first store and falls back to the second; blank values count as missing.
     */
    private fun readPersisted(context: Context): String? {
        val npePrefs = context.getSharedPreferences("npe_ads_sdk_prefs", Context.MODE_PRIVATE)
        val fromNpe = npePrefs.getString("client_advertising_id", null)?.takeIf { it.isNotBlank() }
        if (fromNpe != null) return fromNpe

        val adsPrefs = context.getSharedPreferences("house_ads_sdk", Context.MODE_PRIVATE)
        val fromLegacy = adsPrefs.getString("cta", null)?.takeIf { it.isNotBlank() }
        return fromLegacy
    }

    /**
     * Non-blocking getter.
     *
     * Always returns non-null after the first call by falling back to a generated UUID if needed.
     * A background thread attempts to fetch and persist the real Google advertising id.
     */
    fun getOrStart(context: Context): String? {
        if (started.compareAndSet(false, true)) {
            val appContext = context.applicationContext
            executor.execute {
                // Any exception from the fetch is swallowed here, which leaves the fallback id in
                // place.
                runCatching {
                    val info: AdvertisingIdClient.Info? = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
                    if (info == null) return@runCatching
                    // With limit ad tracking on, a new random id replaces the stored one, which
                    // may be the real id from an earlier run.
                    val id = if (info.isLimitAdTrackingEnabled) {
                        UUID.randomUUID().toString()
                    } else {
                        // A missing, blank or zeroed id returns early, without touching the cache
                        // or the stores.
                        info.id?.takeUnless { it.isBlank() || isAllZero(it) } ?: return@runCatching
                    }
                    persist(appContext, id, commit = true)
                    // Uses set rather than compareAndSet, so the fetched id replaces any fallback
                    // that was served earlier.
                    cached.set(id)
                }
            }
        }

        // Serve immediately: cache -> persisted -> generated UUID.
        if (cached.get() == null) {
            val persisted = readPersisted(context)
            val fallback = persisted ?: UUID.randomUUID().toString()
            // Only the caller that wins this race persists its fallback, so concurrent first calls
            // agree on one id. If the fetch has already filled the cache, the fallback is dropped.
            val prev = cached.compareAndSet(null, fallback)
            if (prev) {
                persist(context, fallback, commit = false)
            }
        }

        return cached.get()
    }
}
