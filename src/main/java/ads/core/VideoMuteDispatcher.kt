/*
 * Reports a mute-state change to every registered SessionCallbacks listener, with one
 * launchCallback on the inherited scope per map entry.
 */
package ads.core

import dramerex.ListenerDispatcher
import dramerex.callListener
import dramerex.launchCallback
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A manager for dispatching video mute change events to SessionCallbacks.
 */
class VideoMuteDispatcher(
  scope: CoroutineScope,
  listeners: Map<String, SessionCallbacks>
) : ListenerDispatcher(scope, listeners) {

  fun dispatchMuteChanged(isMuted: Boolean) {
    for ((key, listener) in listeners.entries) {
      // Each block calls callListener with "onVideoMute", the key, the listener and the mute
      // state.
      scope.launchCallback(EmptyCoroutineContext) {
        callListener("onVideoMute", key, listener, isMuted)
      }
    }
  }
}
