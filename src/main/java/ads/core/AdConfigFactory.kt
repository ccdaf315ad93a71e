/*
 * Creates the result by passing the builder straight to its constructor, nothing more.
 */
package ads.core

import dramerex.ke
import dramerex.wh2

object AdConfigFactory {
    fun create(builder: ke): wh2 = wh2(builder)
}
