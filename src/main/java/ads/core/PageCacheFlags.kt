/*
 * Exposes two page-cache booleans read through FlagValuesBase, each defaulting to false.
 */
package ads.core

import dramerex.FlagValuesBase

class PageCacheFlags(flagValueProvider: FlagValueProvider) :
    FlagValuesBase(flagValueProvider) {

    /**
     * A getter, not a stored value, so each access reads the flag again from cachedFlags.
     */
    val isEvictAdOnImpressionEnabled: Boolean
        get() =
            getBooleanFlag("gads:pc:evict_ad_on_impression", false, cachedFlags)

    val isPauseAutoRefreshOnBackground: Boolean
        get() =
            getBooleanFlag(
                "gads:pc:pause_auto_refresh_on_app_background",
                false,
                cachedFlags
            )
}
