package com.amazon.ads.mediation.internal

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Device advertising ID for a stable install identifier. Uses Google Play Services when available;
 * falls back to a persisted ID or a freshly generated UUID.
 */
internal object AdvertisingIdCache {
    private val started = AtomicBoolean(false)
    private val cached = AtomicReference<String?>(null)

    /** Returns the best known ID immediately; background thread upgrades it once Play services responds. */
    fun getOrStart(context: Context): String {
        // Only the first caller ever starts the Play services lookup; later calls just read the
        // cache.
        if (started.compareAndSet(false, true)) {
            val appContext = context.applicationContext
            MediationExecutors.network.execute {
                runCatching {
                    val info = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
                    // With limited ad tracking a new random ID replaces the stored one, which may
                    // be the real ID from an earlier run; with an all-zero or blank ID the
                    // fallback ID is kept.
                    val id = if (info.isLimitAdTrackingEnabled) {
                        UUID.randomUUID().toString()
                    } else {
                        info.id?.takeIf { it.isNotBlank() && !it.isAllZero() } ?: return@runCatching
                    }
                    // Committed synchronously, which is fine on this background thread, so the ID
                    // is stored before it is published.
                    persist(appContext, id, commit = true)
                    cached.set(id)
                }
            }
        }
        if (cached.get() == null) {
            val id = readPersisted(context) ?: UUID.randomUUID().toString()
            // The compare-and-set keeps a racing caller or the background result from being
            // overwritten by a new UUID.
            if (cached.compareAndSet(null, id)) {
                persist(context, id, commit = false)
            }
        }
        // Not null here, because the block above or the background thread has set a value.
        return cached.get()!!
    }

    private fun String.isAllZero(): Boolean =
        replace("-", "").trim().all { it == '0' }

    private fun persist(context: Context, id: String, commit: Boolean) {
        val npe = context.getSharedPreferences("npe_ads_sdk_prefs", Context.MODE_PRIVATE).edit()
            .putString("client_advertising_id", id)
        val mediation = context.getSharedPreferences("mediation_sdk_prefs", Context.MODE_PRIVATE).edit()
            .putString("client_advertising_id", id)
        if (commit) {
            npe.commit()
            mediation.commit()
        } else {
            npe.apply()
            mediation.apply()
        }
    }

    /**
     * The npe store wins over the mediation store when both hold a value.
     */
    private fun readPersisted(context: Context): String? {
        val npe = context.getSharedPreferences("npe_ads_sdk_prefs", Context.MODE_PRIVATE)
            .getString("client_advertising_id", null)
            ?.takeIf { it.isNotBlank() }
        if (npe != null) return npe
        val mediation = context.getSharedPreferences("mediation_sdk_prefs", Context.MODE_PRIVATE)
            .getString("client_advertising_id", null)
            ?.takeIf { it.isNotBlank() }
        if (mediation != null) return mediation
        return null
    }
}
