/*
 * Supplies the banner variant of an ad creator. Every constructor argument is forwarded unchanged,
 * in the same order, to AdCreatorBase, and the only behavior added is building the view in
 * createAdView. Loading, refresh and tracing stay in the base; this class decides only which view
 * type the base gets.
 */
package ads.core

import dramerex.AdCreatorBase
import dramerex.AppState
import dramerex.BannerAdView
import dramerex.InitConfigWrapper
import dramerex.InspectorAdLifecycleMonitor
import dramerex.DisplayUtil
import dramerex.FlagStore
import dramerex.RefreshHelper
import dramerex.RequestType
import dramerex.RootTraceCreator
import dramerex.TraceMetaSet

import android.content.Context

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.g1_2

import banner.AdSize
import banner.BannerAdRequest

internal class BannerAdCreator
/**
 * The base constructor receives these nineteen values by position, so reordering or adding a
 * parameter here must match the AdCreatorBase parameter list.
 */
internal constructor(
    applicationContext: Context,
    uiContext: CoroutineContext,
    loadContext: CoroutineContext,
    loadScope: CoroutineScope,
    backgroundScope: CoroutineScope,
    componentProvider: ComponentProvider,
    refreshHelper: RefreshHelper,
    displayUtil: DisplayUtil,
    bannerAdRequest: BannerAdRequest,
    traceMetaSet: TraceMetaSet,
    flags: FlagStore,
    rootTraceCreator: RootTraceCreator,
    publisherRequestId: String,
    requestType: RequestType,
    initializationConfigWrapper: InitConfigWrapper,
    isInspectModeEnabled: Boolean,
    inspectorAdLifecycleMonitor: InspectorAdLifecycleMonitor,
    cancellationChannel: g1_2,
    appState: AppState,
) :
    AdCreatorBase(
        applicationContext,
        uiContext,
        loadContext,
        loadScope,
        backgroundScope,
        componentProvider,
        refreshHelper,
        displayUtil,
        bannerAdRequest,
        traceMetaSet,
        flags,
        rootTraceCreator,
        publisherRequestId,
        requestType,
        initializationConfigWrapper,
        isInspectModeEnabled,
        inspectorAdLifecycleMonitor,
        cancellationChannel,
        appState,
    ) {

    // Returns a new BannerAdView built from the given context and size on every call; nothing is
    // cached here.
    override fun createAdView(context: Context, adSize: AdSize): BannerAdView {
        return BannerAdView(context, adSize)
    }
}
