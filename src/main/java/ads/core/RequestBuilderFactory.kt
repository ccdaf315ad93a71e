/*
 * Wraps a qp builder in a new cx instance and returns it.
 */
package ads.core

import dramerex.cx
import dramerex.qp

internal object RequestBuilderFactory {
  fun create(builder: qp): cx {
    return cx(builder)
  }
}
