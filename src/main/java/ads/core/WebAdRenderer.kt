/*
 * Declares a web-view ad renderer that adds no behavior of its own and forwards every constructor
 * argument to AdRendererBase, in a different order. The only change is to the placement id
 * provider: a PlacementIdWrapper is fetched from it at construction and passed on in its place.
 */
package ads.core

import dramerex.AdFormat2
import dramerex.AdRendererBase
import dramerex.AdUnitSettings
import dramerex.AppSettings
import dramerex.CommonConfiguration
import dramerex.CsiTicker
import dramerex.HtmlUtil
import dramerex.PlacementIdWrapper
import dramerex.ServerTransaction
import dramerex.TraceMeta
import dramerex.WebViewFactory

import com.google.android.libraries.ads.mobile.sdk.common.l_2

import kotlinx.coroutines.CoroutineScope

class WebAdRenderer(
    renderId: String,
    adConfiguration: AdUnitSettings,
    serverTransaction: ServerTransaction,
    traceMetaSet: TraceMeta,
    adComponentProvider: ComponentProvider,
    csiTicker: CsiTicker,
    webViewFactory: WebViewFactory,
    commonConfiguration: CommonConfiguration,
    baseRequest: l_2,
    webViewLoadTimeoutMillis: Long,
    numRetries: Int,
    requestType: AdFormat2,
    uiScope: CoroutineScope,
    appSettings: AppSettings,
    htmlUtil: HtmlUtil,
    placementIdWrapperProvider: ComponentProvider,
) : AdRendererBase(
    adComponentProvider, csiTicker, webViewFactory, uiScope, htmlUtil, 
    appSettings, traceMetaSet, baseRequest, requestType, 
    webViewLoadTimeoutMillis, numRetries, adConfiguration, 
    commonConfiguration, serverTransaction, renderId, 
    placementIdWrapperProvider.get() as PlacementIdWrapper
)
