/*
 * Counts uses of capped waterfall entries per app, placement, entry and tab in SharedPreferences
 * keys prefixed "cap:". Each key ends in a UTC time bucket, so a new day, Monday-start week or
 * month begins at zero without deleting the old keys. isUnderCap compares the stored count with
 * capCount, and increment raises it by one. resetCycle removes the current bucket's counts for the
 * given entries, and clearAll removes every cap key.
 */
package com.amazon.ads.mediation.internal

import android.content.Context
import android.content.SharedPreferences
import com.amazon.ads.mediation.model.CapPeriod
import com.amazon.ads.mediation.model.WaterfallEntry
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Tracks per-entry waterfall caps on-device (DAY/WEEK/MONTH/LIFETIME buckets).
 */
internal class LocalCapStore(private val prefs: SharedPreferences) {

    constructor(context: Context) : this(
        context.applicationContext.getSharedPreferences("mediation_sdk_prefs", Context.MODE_PRIVATE)
    )

    /**
     * Entries without a positive capCount, or with a blank tabId or entryId, are never limited.
     * For example, capCount 3 with a stored count of 3 returns false.
     */
    fun isUnderCap(appId: String, placementId: String, tabId: String?, entry: WaterfallEntry): Boolean {
        val limit = entry.capCount ?: return true
        if (limit <= 0) return true
        if (tabId.isNullOrBlank() || entry.entryId.isNullOrBlank()) return true
        return count(appId, placementId, tabId, entry) < limit
    }

    /**
     * Skips the same uncapped cases as isUnderCap, so counts are stored only for entries that
     * isUnderCap actually checks.
     */
    fun increment(appId: String, placementId: String, tabId: String?, entry: WaterfallEntry) {
        val limit = entry.capCount ?: return
        if (limit <= 0) return
        if (tabId.isNullOrBlank() || entry.entryId.isNullOrBlank()) return
        val bucketKey = key(appId, placementId, tabId, entry)
        prefs.edit().putInt(bucketKey, prefs.getInt(bucketKey, 0) + 1).apply()
    }

    /**
     * Only keys for the current bucket are removed, so counts from earlier buckets stay in
     * storage.
     */
    fun resetCycle(appId: String, placementId: String, tabId: String?, entries: List<WaterfallEntry>) {
        if (tabId.isNullOrBlank()) return
        val editor = prefs.edit()
        entries.forEach { entry ->
            if ((entry.capCount ?: 0) > 0 && !entry.entryId.isNullOrBlank()) {
                editor.remove(key(appId, placementId, tabId, entry))
            }
        }
        editor.apply()
    }

    fun clearAll() {
        val editor = prefs.edit()
        prefs.all.keys.filter { it.startsWith("cap:") }.forEach { editor.remove(it) }
        editor.apply()
    }

    private fun count(appId: String, placementId: String, tabId: String?, entry: WaterfallEntry): Int =
        prefs.getInt(key(appId, placementId, tabId, entry), 0)

    /**
     * For app "a", placement "p", entry "e", tab "t" and a DAY cap, the key has the form
     * cap:a|p|e|t|YYYY-MM-DD.
     */
    private fun key(appId: String, placementId: String, tabId: String?, entry: WaterfallEntry): String {
        val bucket = bucket(entry.capPeriod)
        return "cap:${listOf(appId, placementId, entry.entryId.orEmpty(), tabId.orEmpty(), bucket).joinToString("|")}"
    }

    /**
     * WEEK moves the calendar to the Monday of the current Monday-start week, so Monday through
     * Sunday share one bucket named by that Monday's date. That date can fall in the previous
     * month or year. LIFETIME never changes.
     */
    private fun bucket(period: CapPeriod): String {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US)
        return when (period) {
            CapPeriod.DAY ->
                "%04d-%02d-%02d".format(
                    Locale.US,
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH),
                )
            CapPeriod.WEEK -> {
                cal.firstDayOfWeek = Calendar.MONDAY
                cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                "%04d-%02d-%02d".format(
                    Locale.US,
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH),
                )
            }
            CapPeriod.MONTH ->
                "%04d-%02d".format(Locale.US, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1)
            CapPeriod.LIFETIME -> "lifetime"
        }
    }
}
