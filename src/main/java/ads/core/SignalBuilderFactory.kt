/*
 * Wraps a wa builder in a new zi instance and returns it.
 */
package ads.core

import dramerex.wa
import dramerex.zi

object SignalBuilderFactory {
  fun create(builder: wa): zi {
    return zi(builder)
  }
}
