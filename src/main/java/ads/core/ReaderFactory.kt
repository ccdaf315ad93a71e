/*
 * Wraps an o1_2 builder in a new f9 instance and returns it.
 */
package ads.core

import dramerex.f9
import dramerex.o1_2

internal object ReaderFactory {
  fun create(builder: o1_2): f9 {
    return f9(builder)
  }
}
