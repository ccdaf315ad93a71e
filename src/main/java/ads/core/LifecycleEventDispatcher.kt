/*
 * Turns ad and lifecycle calls into one coroutine per listener. Each method walks the listeners
 * map inherited from ListenerDispatcher and launches a SafeLaunchBlock on uiScope. The block wraps
 * a call object holding a callback name, the listener's key and its value. The launches return at
 * once, so no method waits for listeners, and an empty map makes every method a no-op. The
 * ad-level methods use activity callback names: load sends onStart, show sends onUserLeaveHint,
 * refresh sends onRestart and release sends onCreate.
 */
package ads.core

import dramerex.ListenerDispatcher
import dramerex.OnCreateCall
import dramerex.OnDestroyCall
import dramerex.OnPauseCall
import dramerex.OnRestartCall
import dramerex.OnResumeCall
import dramerex.OnStartCall
import dramerex.OnStopCall
import dramerex.OnUserLeaveHintCall
import dramerex.SafeLaunchBlock
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleEventDispatcher(
  uiScope: CoroutineScope,
  listeners: Map<String, *>,
): ListenerDispatcher(
  uiScope = uiScope,
  listeners = listeners
), AdLifecycle {

  override fun load() {
    for ((k, v) in listeners) {
        // EmptyCoroutineContext adds nothing, so each coroutine runs on the scope's own dispatcher
        // and job, and cancelling uiScope cancels the coroutines still pending.
        uiScope.launch(EmptyCoroutineContext, block = SafeLaunchBlock(
          OnStartCall(
            "onStart",
            k,
            v,
            null), null))
    }
  }

  override fun show() {
    for ((k, v) in listeners) {
        uiScope.launch(EmptyCoroutineContext, block = SafeLaunchBlock(
          OnUserLeaveHintCall(
            "onUserLeaveHint",
            k,
            v,
            null), null))
    }
  }

  override fun refresh() {
    for ((k, v) in listeners) {
        uiScope.launch(EmptyCoroutineContext, block = SafeLaunchBlock(
          OnRestartCall(
            "onRestart",
            k,
            v,
            null), null))
    }
  }

  override fun release() {
    for ((k, v) in listeners) {
        uiScope.launch(EmptyCoroutineContext, block = SafeLaunchBlock(
          OnCreateCall(
            "onCreate",
            k,
            v,
            null), null))
    }
  }


  /**
   * Each override from here on sends the activity callback with its own name.
   */
  override fun onDestroy() {
    for ((k, v) in listeners) {
        uiScope.launch(EmptyCoroutineContext, block = SafeLaunchBlock(
          OnDestroyCall(
            "onDestroy",
            k,
            v,
            null), null))
    }
  }

  override fun onPause() {
    for ((k, v) in listeners) {
        uiScope.launch(EmptyCoroutineContext, block = SafeLaunchBlock(
          OnPauseCall(
            "onPause",
            k,
            v,
            null), null))
    }
  }

  override fun onResume() {
    for ((k, v) in listeners) {
        uiScope.launch(EmptyCoroutineContext, block = SafeLaunchBlock(
          OnResumeCall(
            "onResume",
            k,
            v,
            null), null))
    }
  }

  override fun onStop() {
    for ((k, v) in listeners) {
        uiScope.launch(EmptyCoroutineContext, block = SafeLaunchBlock(
          OnStopCall(
            "onStop",
            k, v,
            null), null))
    }
  }

}
