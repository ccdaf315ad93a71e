/*
 * Adapts an HTML ad renderer to AdRendererBase by forwarding its constructor arguments. Most
 * arguments pass straight through, htmlUtil moves to the fifth position, and the two trailing
 * providers are resolved into concrete wrappers before the base class sees them.
 */
package ads.core

import dramerex.AdFormat2
import dramerex.AdRendererBase
import dramerex.AdUnitSettings
import dramerex.AppSettings
import dramerex.CommonConfiguration
import dramerex.CsiTicker
import dramerex.HtmlUtil
import dramerex.ImpressionDataWrapper
import dramerex.PlacementIdWrapper
import dramerex.ServerTransaction
import dramerex.TraceMetaSet
import dramerex.WebViewFactory

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest

import kotlinx.coroutines.CoroutineScope

/**
 * Both providers are queried once, at construction, and the results are cast, so a provider
 * returning another type makes construction fail with a cast exception.
 */
class HtmlAdComponent(adComponentProvider: ComponentProvider, csiTicker: CsiTicker, webViewFactory: WebViewFactory, uiScope: CoroutineScope, appSettings: AppSettings, traceMetaSet: TraceMetaSet, baseRequest: BaseRequest, requestType: AdFormat2, `in`: Long, paramLong: Int, adConfiguration: AdUnitSettings, commonConfiguration: CommonConfiguration, serverTransaction: ServerTransaction, renderId: String, htmlUtil: HtmlUtil, placementIdWrapperProvider: ComponentProvider, impressionDataWrapperProvider: ComponentProvider) : AdRendererBase(
    adComponentProvider,
    csiTicker,
    webViewFactory,
    uiScope,
    htmlUtil,
    appSettings,
    traceMetaSet,
    baseRequest,
    requestType,
    `in`,
    paramLong,
    adConfiguration,
    commonConfiguration,
    serverTransaction,
    renderId,
    placementIdWrapperProvider.get() as PlacementIdWrapper,
    impressionDataWrapperProvider.get() as ImpressionDataWrapper,
)
