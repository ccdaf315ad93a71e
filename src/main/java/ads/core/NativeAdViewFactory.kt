/*
 * Wraps an internal native ad's view in a NativeAdContainerView and returns it as a successful
 * NativeAdViewResult. The view work happens on the main thread, either directly when already there
 * or by switching to the UI coroutine context taken from the SDK's service container.
 */
package ads.core

import dramerex.InternalNativeAd
import dramerex.NativeAdContainerView
import dramerex.NativeAdViewFactoryHelper
import dramerex.SdkProvider
import dramerex.ServiceContainer

import android.os.Looper

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdViewResult

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

class NativeAdViewFactory {

    suspend fun createNativeAdView(ad: InternalNativeAd): Any {
        val defaultConfig = ConfigHolder.DEFAULT_CONFIG
        val container = SdkProvider.getComponent()
        // The cast fails if the SDK component is not a ServiceContainer.
        val coroutineContext = (container as ServiceContainer).uiContextProvider.get() as CoroutineContext
        // The container view has to be built on the main thread.
        val containerView = if (Looper.getMainLooper() == Looper.myLooper()) {
            // addView throws IllegalStateException if ad.adView already has a parent.
            val viewConfig = ad.getViewConfig()
            NativeAdContainerView(ad.adView.context, viewConfig).also { view ->
                view.addView(ad.adView)
            }
        } else {
            // This suspends until the view is built on the UI context, then resumes with the
            // finished container.
            withContext(coroutineContext) {
                val viewConfig = ad.getViewConfig()
                NativeAdContainerView(ad.adView.context, viewConfig).also { view ->
                    view.addView(ad.adView)
                }
            }
        }
        val helper = NativeAdViewFactoryHelper(ad, containerView)
        return NativeAdViewResult.Success(helper)
    }
}
