/*
 * Wraps a ko builder in a new mg3 instance and returns it.
 */
package ads.core

import dramerex.ko
import dramerex.mg3

object ListenerFactory {
  fun create(builder: ko): mg3 {
    return mg3(builder)
  }
}
