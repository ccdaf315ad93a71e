/*
 * Creates a viewability tracker bound to one ad view. All dependencies go to
 * ViewabilityTrackerBase, and construction attaches and observes the view at once, with no
 * separate start call.
 */
package ads.core

import dramerex.ActivityTracker
import dramerex.AdUnitSettings
import dramerex.AdFormat2
import dramerex.DisplayUtil
import dramerex.FlagValues
import dramerex.ViewabilityEventEmitter
import dramerex.ViewabilityTrackerBase

import android.content.Context
import android.view.View

import kotlinx.coroutines.CoroutineScope

  class ViewabilityTracker(
      context: Context,
      uiScope: CoroutineScope,
      adViewabilityEventEmitter: ViewabilityEventEmitter,
      displayUtil: DisplayUtil,
      view: View,
      clock: ClockSource,
      flags: FlagValues,
      requestType: AdFormat2,
      activityTracker: ActivityTracker,
      adConfiguration: AdUnitSettings,
  ) : ViewabilityTrackerBase(context, uiScope, adViewabilityEventEmitter, displayUtil, clock, flags, requestType, activityTracker, adConfiguration) {
    /**
     * The init block runs after the base constructor, so the base state exists before attachView
     * and then observeView are called on the view.
     */
    init {
      attachView(view)
      observeView(view)
    }
  }
