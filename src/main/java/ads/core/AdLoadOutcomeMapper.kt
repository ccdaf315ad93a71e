/*
 * Classifies an ad source result into a km0 load outcome by checking its runtime type and, for
 * failures, its cause or error code.
 */
package ads.core

import dramerex.km0
import dramerex.qu0
import dramerex.su0
import dramerex.xu0
import dramerex.yu0
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import java.util.concurrent.CancellationException

object AdLoadOutcomeMapper {
  fun toAdLoadOutcome(result: AdSourceResult): km0 {
    if (result is xu0) return km0.FILL
    if (result is yu0) return km0.TIMEOUT
    if (result is qu0) {
      // A qu0 whose cause is a CancellationException counts as cancelled; any other cause is an
      // exception outcome.
      return if (result.c is CancellationException) {
        km0.CANCELLED
      } else {
        km0.EXCEPTION
      }
    }
    if (result is su0) {
      val code = result.c.a()
      // Only NOT_FOUND and NO_FILL codes get their own outcome; every other code, and any result
      // type not matched above, falls to ERROR.
      return when (code) {
        LoadAdError.ErrorCode.NOT_FOUND.value -> km0.NOT_FOUND
        LoadAdError.ErrorCode.NO_FILL.value -> km0.NO_FILL
        else -> km0.ERROR
      }
    }
    return km0.ERROR
  }
}
