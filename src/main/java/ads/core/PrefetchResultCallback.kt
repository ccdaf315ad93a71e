/*
 * Receives a prefetch outcome and ignores it; success and PrefetchException errors both end in
 * empty bodies.
 */
package ads.core

import androidx.webkit.OutcomeReceiverCompat
import androidx.webkit.PrefetchException

class PrefetchResultCallback : OutcomeReceiverCompat<Void?, PrefetchException> {
  override fun onResult(result: Void?) {}
  override fun onError(error: PrefetchException) {}
}
