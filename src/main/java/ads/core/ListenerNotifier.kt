/*
 * Fans each load success or failure out to the inherited listener map. Every map entry gets its
 * own notifier object, carrying the entry's description and listener, run in a separate coroutine,
 * so one slow or failing listener does not hold up the caller.
 */
package ads.core

import dramerex.AdFailedToLoadNotifier
import dramerex.AdLoadedNotifier
import dramerex.AdUnitSettings
import dramerex.BaseListenerNotifier
import dramerex.LoadError
import dramerex.ScopedLaunchBlock
import dramerex.ServerTransaction

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Forwards ad load events to every registered listener, each notification launched in the background scope.
 */
class ListenerNotifier(backgroundScope: CoroutineScope, listeners: Map<String?, AdLoadListener?>) : BaseListenerNotifier(backgroundScope, listeners), AdLoadListener {
    /**
     * Launch returns without waiting, so this suspend function finishes once every coroutine has
     * been started, and an empty map launches nothing.
     */
    override suspend fun onAdLoaded(serverTransaction: ServerTransaction?, adUnitSettings: AdUnitSettings?, responseInfo: ResponseInfo?) {
        listeners.forEach { (description, listener) ->
            val notify = AdLoadedNotifier("onAdLoaded", description, listener, null, serverTransaction, adUnitSettings, responseInfo)
            backgroundScope.launch(EmptyCoroutineContext, block = ScopedLaunchBlock(notify, null))
        }
    }

    /**
     * Same pattern as onAdLoaded, passing the load error and response info to each listener.
     */
    override suspend fun onAdFailedToLoad(loadError: LoadError?, responseInfo: ResponseInfo?) {
        listeners.forEach { (description, listener) ->
            val notify = AdFailedToLoadNotifier("onAdFailedToLoad", description, listener, null, loadError, responseInfo)
            backgroundScope.launch(EmptyCoroutineContext, block = ScopedLaunchBlock(notify, null))
        }
    }
}
