/*
 * Passes a context, profile name helper and flags straight to vo, adding nothing.
 */
package ads.core

import dramerex.jr0
import dramerex.vo
import android.content.Context

internal class ProfiledWebViewContext(
  context: Context,
  webViewProfileNameHelper: WebViewProfileNameHelper,
  flags: jr0
): vo(context, webViewProfileNameHelper, flags)
