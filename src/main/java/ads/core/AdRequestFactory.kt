/*
 * Wraps an r7 builder in a new cu instance and returns it.
 */
package ads.core

import dramerex.cu
import dramerex.r7

object AdRequestFactory {
  fun create(builder: r7): cu {
    return cu(builder)
  }
}
