/*
 * Picks the house-ads base URL from three sources in order: an explicit override, an application
 * manifest meta-data entry, then a built-in value. It takes the first one that is not blank and
 * removes a string-table suffix from it.
 */
package com.amazon.ads

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.strings.StringTable

object HouseAdsBaseUrlResolver {

    @JvmField
    val META_BASE_URL: String = StringTable.decode(-150010790502200L)

    /**
     * Uses the flags overload on API 33 and above and the int overload before that. Returns null
     * when the app has no meta-data bundle or no string under the key.
     */
    private fun readApplicationMetaData(context: Context, key: String): String? {
        val pm = context.packageManager
        val appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getApplicationInfo(
                context.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        }
        return appInfo.metaData?.getString(key)
    }

    /**
     * @param baseUrlOverride Optional explicit base URL, checked before the manifest `meta-data`
     *      and the built-in default.
     */
    fun resolve(context: Context, baseUrlOverride: String? = null): String {
        // A null override is replaced by a string-table value, while a non-null one is trimmed.
        // The manifest lookup is reached only when that result is blank.
        val override = baseUrlOverride?.trim() ?: StringTable.decode(-149147502075704L)
        if (override.isNotBlank()) {
            return override.removeSuffix(StringTable.decode(-149143207108408L))
        }
        val fromManifest = (readApplicationMetaData(context, StringTable.decode(-149924891156280L))
            ?: StringTable.decode(-149821811941176L)).trim()
        if (fromManifest.isNotBlank()) {
            return fromManifest.removeSuffix(StringTable.decode(-149817516973880L))
        }
        return StringTable.decode(-149808927039288L).removeSuffix(StringTable.decode(-149985020698424L))
    }
}
