/*
 * Reports an APP_NOT_FOREGROUND show failure to the lifecycle listener; report suspends, so it
 * needs a coroutine.
 */
package com.google.android.libraries.ads.mobile.sdk.common

import ads.core.ActivityLifecycleListener

internal class AppNotForegroundReporter(
  private val reporter: ActivityLifecycleListener,
) {
  suspend fun report() {
    reporter.onAdFailedToShow(
      FullScreenContentError(
        FullScreenContentError.ErrorCode.APP_NOT_FOREGROUND,
        "Activity failed to start, platform generated window has no DecorView.",
        null,
      ),
    )
  }
}
