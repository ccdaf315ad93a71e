/*
 * Starts a banner load. It builds a banner context from the shared SDK component and the ad
 * response string, hands that context's load task and the callback to the task dispatcher, and
 * returns the context's result channel.
 */
package ads.core

import dramerex.AdFormat2
import dramerex.AdTaskDispatcher
import dramerex.BannerAdContext
import dramerex.LoadTask
import dramerex.ServiceContainer
import dramerex.SdkProvider

import com.google.android.libraries.ads.mobile.sdk.common.e_2

import kotlinx.coroutines.channels.g_2

fun loadBanner(adResponse: String, adLoadCallback: e_2): g_2<*> {
  val dispatcher =
    (SdkProvider.component() as ServiceContainer).adTaskDispatcherProvider.get() as AdTaskDispatcher
  val singletonComponent = (SdkProvider.component() as ServiceContainer).singletonComponent
  val bannerAdContext = BannerAdContext(singletonComponent, AdFormat2.BANNER, adResponse, false)
  // The load task and the returned channel come from the same context, so both belong to this one
  // request.
  val loadTask = bannerAdContext.loadTaskProvider.get() as LoadTask<*, *>
  dispatcher.dispatch { loadTask.load(adLoadCallback) }
  return bannerAdContext.resultChannelProvider.get() as g_2<*>
}
