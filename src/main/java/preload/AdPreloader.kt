/*
 * Exposes app open ad preloading as static calls. The AppOpenPreloader companion extends g_2
 * configured with qw2.APP_OPEN, re-declares its three methods only to forward them to super, and
 * adds a synchronous lookup of a preloaded ad.
 */
package preload

import dramerex.ah
import dramerex.db0
import dramerex.gu0
import dramerex.qw2
import dramerex.ti3
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration
import com.google.android.libraries.ads.mobile.sdk.common.g_2
import com.google.android.libraries.ads.mobile.sdk.common.s_2
import kotlinx.coroutines.runBlocking

/**
 * Preloader for app open ads.
 */
interface AdPreloader {
    companion object AppOpenPreloader : g_2(
        qw2.APP_OPEN
    ) {
        @JvmStatic
        override fun a(preloadId: String): Boolean {
            return super.a(preloadId)
        }

        @JvmStatic
        override fun b(preloadId: String): Boolean {
            return super.b(preloadId)
        }

        @JvmStatic
        override fun c(
            preloadId: String,
            preloadConfiguration: PreloadConfiguration,
            listener: s_2?
        ): Boolean {
            return super.c(preloadId, preloadConfiguration, listener)
        }

        /**
         * Blocks until the preloaded ad for the given preload ID is fetched; returns null if there is none.
         */
        @JvmStatic
        fun pollPreloadedAd(preloadId: String): PreloadedAd? {
            val preloadStore = (gu0.a() as db0).v1.get()
            // runBlocking holds the calling thread until the lookup on the ti3() context returns,
            // so the caller waits for the whole store read.
            val preloadRecord = runBlocking(ti3()) { preloadStore.loadPreloadedAd(preloadId) }
            return if (preloadRecord != null) {
                ah(preloadRecord)
            } else {
                null
            }
        }
    }
}
