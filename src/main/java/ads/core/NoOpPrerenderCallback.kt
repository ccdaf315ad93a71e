/*
 * Implements g_2 with empty handlers, so prerender errors and the other callback are ignored.
 */
package ads.core

import androidx.webkit.PrerenderException
import androidx.webkit.g_2

class NoOpPrerenderCallback: g_2 {
  override fun a(error: PrerenderException) {}
  override fun b() {}
}
