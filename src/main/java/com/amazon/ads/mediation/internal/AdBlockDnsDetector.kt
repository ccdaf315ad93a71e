/*
 * Reports, as a 0/1 flag under key "b", whether the host resolves only to loopback or wildcard
 * addresses or fails to resolve at all, and caches that result for 30 minutes. data calls
 * isBlocked, which reads the cache under the lock, resolves outside it so no lock is held during
 * network lookups, then stores the value. Two threads that find the cache expired may both
 * resolve, and the later store wins.
 */
package com.amazon.ads.mediation.internal

import android.content.Context
import android.net.ConnectivityManager
import java.net.InetAddress
import java.net.UnknownHostException
import org.json.JSONObject

/** Probes whether a well-known ad host resolves locally (device may use filtering DNS). Cached briefly. */
internal object AdBlockDnsDetector {
    private const val HOST = "googleadservices.com"
    private const val CACHE_TTL_MS = 30L * 60L * 1000L
    private val lock = Any()
    private var cachedBlocked: Int = 0
    private var cachedUntilMs: Long = 0L

    fun data(context: Context): JSONObject {
        return JSONObject().put("b", isBlocked(context))
    }

    private fun isBlocked(context: Context): Int {
        val now = System.currentTimeMillis()
        synchronized(lock) {
            if (now < cachedUntilMs) return cachedBlocked
        }
        val value = resolveBlocked(context)
        synchronized(lock) {
            cachedBlocked = value
            cachedUntilMs = now + CACHE_TTL_MS
        }
        return value
    }

    /**
     * Uses the active network's resolver when there is one, else the default resolver. An empty
     * answer, or any exception other than UnknownHostException, counts as not blocked (0).
     */
    private fun resolveBlocked(context: Context): Int {
        return try {
            val cm = context.getSystemService(ConnectivityManager::class.java)
            val addresses = cm?.activeNetwork?.let { network ->
                network.getAllByName(HOST)?.toList()
            } ?: InetAddress.getAllByName(HOST).toList()
            if (addresses.isEmpty()) 0
            else if (addresses.all { it.isBlockedAddress() }) 1
            else 0
        } catch (_: UnknownHostException) {
            1
        } catch (_: Exception) {
            0
        }
    }

    private fun InetAddress.isBlockedAddress(): Boolean {
        return isAnyLocalAddress || isLoopbackAddress
    }
}
