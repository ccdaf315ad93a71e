/*
 * Session for native ads: a BaseAdSession whose request type is fixed to AdFormat2.NATIVE, with
 * every other dependency forwarded by name. Unlike WebViewAdSession, it takes no web view and has
 * no init step.
 */
package ads.core

import dramerex.ActivityTracker
import dramerex.AdFormat2
import dramerex.AdUnitSettings
import dramerex.BaseAdSession
import dramerex.DisplayUtil
import dramerex.Flags
import dramerex.ViewabilityEventEmitter
import android.content.Context
import kotlinx.coroutines.CoroutineScope

class NativeAdSession(context: Context,
  uiScope: CoroutineScope,
  viewabilityEventEmitter: ViewabilityEventEmitter,
  displayUtil: DisplayUtil,
  clock: ClockSource,
  flags: Flags,
  activityTracker: ActivityTracker,
  adConfiguration: AdUnitSettings,
): BaseAdSession(
  context = context,
  uiScope = uiScope,
  viewabilityEventEmitter = viewabilityEventEmitter,
  displayUtil = displayUtil,
  clock = clock,
  flags = flags,
  requestType = AdFormat2.NATIVE,
  activityTracker = activityTracker,
  adConfiguration = adConfiguration)
