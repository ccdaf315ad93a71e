/*
 * Exposes interstitial preloading through static calls on PreloadManager, backed by the Preloader
 * singleton built on g_2 with the INTERSTITIAL format. isPreloaded, isPreloadConfigured and
 * preload pass straight through to a, b and c. Only getPreloadedAd has logic of its own: it reads
 * the preload store and wraps any data it finds in an InterstitialAdImpl.
 */
package app.interstitial

import ads.core.PreloadedAdData
import dramerex.AdFormat2
import dramerex.BlockingContext
import dramerex.GetPreloadedAdTask
import dramerex.InterstitialAdImpl
import dramerex.PreloadConfigStore
import dramerex.SdkProvider
import dramerex.ServiceContainer
import com.google.android.libraries.ads.mobile.sdk.common.g_2
import com.google.android.libraries.ads.mobile.sdk.common.s_2
import com.google.android.libraries.ads.mobile.sdk.common.t_2
import kotlinx.coroutines.runBlocking

interface PreloadManager {
    companion object {
        private val manager: Preloader
            get() = Preloader

        @JvmStatic
        fun isPreloaded(preloadId: String): Boolean {
            return manager.a(preloadId)
        }

        @JvmStatic
        fun isPreloadConfigured(preloadId: String): Boolean {
            return manager.b(preloadId)
        }

        @JvmStatic
        fun preload(preloadId: String, preloadConfiguration: t_2, callback: s_2?): Boolean {
            return manager.c(preloadId, preloadConfiguration, callback)
        }

        @JvmStatic
        fun getPreloadedAd(preloadId: String): InterstitialAd? {
            return manager.getPreloadedAd(preloadId)
        }
    }

    object Preloader : g_2(AdFormat2.INTERSTITIAL) {
        /**
         * Each of these three overrides delegates to g_2 with the same arguments and adds no
         * behavior.
         */
        override fun a(preloadId: String): Boolean {
            return super.a(preloadId)
        }

        override fun b(preloadId: String): Boolean {
            return super.b(preloadId)
        }

        override fun c(preloadId: String, preloadConfiguration: t_2, callback: s_2?): Boolean {
            return super.c(preloadId, preloadConfiguration, callback)
        }

        fun getPreloadedAd(preloadId: String): InterstitialAd? {
            // The store is fetched from the service container on every call, and the cast fails if
            // the provider holds another type.
            val adStore: PreloadConfigStore = (SdkProvider.get() as ServiceContainer).preloadConfigStore.get()
            // Blocks the caller until the store has answered.
            val transformerResult: PreloadedAdData? = runBlocking(
                BlockingContext(),
                GetPreloadedAdTask(
                    adStore,
                    preloadId
                )
            )
            // Returns null when the task yields no data for this preloadId, so callers must check
            // before showing.
            return transformerResult?.let { InterstitialAdImpl(it) }
        }
    }
}
