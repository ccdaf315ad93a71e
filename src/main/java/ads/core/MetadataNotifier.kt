/*
 * Fans a metadata change out to every registered listener. One coroutine per ad unit is launched
 * in the background scope, so notifyMetadataChanged returns without waiting for any listener.
 */
package ads.core

import dramerex.ListenerNotifierBase
import dramerex.MetadataEvent

import android.os.Bundle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.coroutines.EmptyCoroutineContext

class MetadataNotifier(
    backgroundScope: CoroutineScope,
    listeners: Map<String, Any>,
) : ListenerNotifierBase(backgroundScope, listeners), MetadataListener {

    override suspend fun notifyMetadataChanged(metadata: Bundle) {
        // Launches happen in map order, but each event runs in its own coroutine, so they may
        // complete in any order.
        listeners.forEach { (adUnitId, listener) ->
            MetadataEvent("onAdMetadataChanged", adUnitId, listener, null, metadata).let { block ->
                backgroundScope.launch(EmptyCoroutineContext) { block.invoke() }
            }
        }
    }
}
