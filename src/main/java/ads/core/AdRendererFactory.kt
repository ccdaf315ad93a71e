/*
 * Wraps the given builder in a new AdRenderer on every call.
 */
package ads.core

import dramerex.AdRenderer
import dramerex.AdRendererBuilder

object AdRendererFactory {
  fun createRenderer(builder: AdRendererBuilder): AdRenderer {
    return AdRenderer(builder)
  }
}
