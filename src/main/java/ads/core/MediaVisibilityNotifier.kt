/*
 * Turns MediaView visibility signals into listener callbacks. collectSignals fires
 * onMediaViewFullyVisible only when both tracked views are visible and fill the bounds exactly.
 */
package ads.core

import dramerex.MediaViewSignals
import dramerex.NotifierBase
import dramerex.invokeListenerMethod
import dramerex.launchTask

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.EmptyCoroutineContext

/** Notifies listeners when the MediaView is fully visible. */
class MediaVisibilityNotifier(uiScope: CoroutineScope, listeners: MutableMap<String, Any?>) :
    NotifierBase(uiScope, listeners), SignalCollector {

    override suspend fun collectSignals(signals: MediaViewSignals) {
        // Full visibility means the visible rect matches the bounds in both width and height; with
        // 300x250 bounds, a 300x249 rect does not count.
        val isFirstViewFullyVisible =
                (signals.firstVisible &&
                        signals.firstVisibleRect.height() == signals.bounds.height() &&
                        signals.firstVisibleRect.width() == signals.bounds.width())
        val isSecondViewFullyVisible =
                (signals.secondVisible &&
                        signals.secondVisibleRect.height() == signals.bounds.height() &&
                        signals.secondVisibleRect.width() == signals.bounds.width())
        if (isFirstViewFullyVisible && isSecondViewFullyVisible) {
            // One task per listener is launched on uiScope, with its map key as id. An empty map
            // sends nothing, and each qualifying call notifies again.
            listeners.forEach { (id, listener) ->
                uiScope.launchTask(EmptyCoroutineContext) {
                    invokeListenerMethod("onMediaViewFullyVisible", id, listener)
                }
            }
        }
    }
}
