/*
 * Creates the result by passing the builder straight to its constructor, nothing more.
 */
package ads.core

import dramerex.dl
import dramerex.kg3

object AdRequestFactory4 {
    fun create(builder: dl): kg3 = kg3(builder)
}
