/*
 * Starts interstitial ad loads, either from an ad request or from an ad response string, and hands
 * the outcome to a load callback. The companion's static entry points forward to
 * InterstitialLoader. InterstitialLoader takes the task dispatcher and component from the SDK's
 * service container, builds a loaded request or response for the INTERSTITIAL format, and
 * dispatches a matching load task. Neither method returns a result, and the callback travels
 * inside the dispatched task. SdkProvider.get() must already hold a ServiceContainer, because each
 * method casts it.
 */
package app.interstitial

import dramerex.AdFormat2
import dramerex.AdRequestFactory
import dramerex.AdResponseFactory
import dramerex.AdTaskDispatcher
import dramerex.LoadInterstitialRequestTask
import dramerex.LoadInterstitialResponseTask
import dramerex.LoadedAdRequest
import dramerex.LoadedAdResponse
import dramerex.SdkProvider
import dramerex.ServiceContainer
import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.b_2
import com.google.android.libraries.ads.mobile.sdk.common.e_2
import com.google.android.libraries.ads.mobile.sdk.common.h_2

interface InterstitialAd : b_2 {
    fun show(activity: Activity)

    fun setAdEventCallback(callback: AdEventCallback)

    companion object {
        // The getter returns the same singleton object on each access, and it holds no state of
        // its own.
        private val loader: InterstitialLoader
            get() = InterstitialLoader

        @JvmStatic
        fun loadFromResponse(adResponse: String, adLoadCallback: e_2) {
            loader.loadFromResponse(adResponse, adLoadCallback)
        }

        @JvmStatic
        fun loadFromRequest(adRequest: h_2, adLoadCallback: e_2) {
            loader.loadFromRequest(adRequest, adLoadCallback)
        }
    }

    object InterstitialLoader {
        fun loadFromRequest(adRequest: h_2, adLoadCallback: e_2) {
            // The cast throws ClassCastException if the provider returns anything other than a
            // ServiceContainer.
            val taskDispatcher: AdTaskDispatcher = (SdkProvider.get() as ServiceContainer).taskDispatcher.get()
            val component: ServiceContainer = (SdkProvider.get() as ServiceContainer).component
            val adFormat: AdFormat2 = AdFormat2.INTERSTITIAL
            val loadedRequest: LoadedAdRequest = AdRequestFactory(
                component,
                adRequest,
                adRequest,
                adFormat,
                false,
                false
            ).loadedAdRequestProvider.get()
            // Dispatching hands the loaded request and callback to the task, so the caller learns
            // the result only through that callback.
            taskDispatcher.dispatch(
                LoadInterstitialRequestTask(
                    loadedRequest,
                    adLoadCallback
                )
            )
        }

        fun loadFromResponse(adResponse: String, adLoadCallback: e_2) {
            val taskDispatcher: AdTaskDispatcher = (SdkProvider.get() as ServiceContainer).taskDispatcher.get()
            val component: ServiceContainer = (SdkProvider.get() as ServiceContainer).component
            val adFormat: AdFormat2 = AdFormat2.INTERSTITIAL
            val loadedResponse: LoadedAdResponse = AdResponseFactory(
                component,
                adFormat,
                adResponse,
                false
            ).loadedAdResponseProvider.get()
            taskDispatcher.dispatch(
                LoadInterstitialResponseTask(
                    loadedResponse,
                    adLoadCallback
                )
            )
        }
    }
}
