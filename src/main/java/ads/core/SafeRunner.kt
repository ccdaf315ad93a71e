/*
 * Runs a block and reports any exception under a label through ErrorReporter, returning null
 * instead. The object must also be an ErrorReporter, or the cast itself throws ClassCastException.
 */
package ads.core

import dramerex.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

interface SafeRunner {

  fun <T> runOrReport(label: String, block: () -> T): T? {
    return try {
      block()
    } catch (e: Exception) {
      (this as ErrorReporter).report(label, e)
      null
    }
  }

  suspend fun <T> runSuspendOrReport(
      label: String,
      block: suspend () -> T,
  ): T? =
      try {
        block()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        (this as ErrorReporter).report(label, e)
        null
      }
}
