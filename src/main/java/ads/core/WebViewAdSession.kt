/*
 * Session for web-view ads. It forwards its dependencies, including a caller-chosen request type,
 * to BaseAdSession, then attaches an optional web view. Kotlin runs this init after the base
 * constructor, so the base session already exists when the view is set.
 */
package ads.core

import dramerex.ActivityTracker
import dramerex.AdFormat2
import dramerex.AdUnitSettings
import dramerex.AdWebView
import dramerex.BaseAdSession
import dramerex.DisplayUtil
import dramerex.Flags
import dramerex.WebViewViewabilityEventEmitter
import android.content.Context
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import optional.getOrNull

class WebViewAdSession(context: Context,
  uiScope: CoroutineScope,
  webViewViewabilityEventEmitter: WebViewViewabilityEventEmitter,
  displayUtil: DisplayUtil,
  optionalWebView: Optional<*>,
  clock: ClockSource,
  flags: Flags,
  requestType: AdFormat2,
  activityTracker: ActivityTracker,
  adConfiguration: AdUnitSettings,
): BaseAdSession(
  context = context,
  uiScope = uiScope,
  viewabilityEventEmitter = webViewViewabilityEventEmitter,
  displayUtil = displayUtil,
  clock = clock,
  flags = flags,
  requestType = requestType,
  activityTracker = activityTracker,
  adConfiguration = adConfiguration) {

  init {
    // When getOrNull gives null, setWebView still receives null but trackWebView is skipped. A
    // non-null value that is not an AdWebView makes the cast throw.
    val webView = optionalWebView.getOrNull() as AdWebView?
    setWebView(webView)
    if (webView != null) trackWebView(webView)
  }

}
