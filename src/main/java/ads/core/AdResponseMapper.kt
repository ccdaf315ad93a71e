/*
 * Builds a c_2 from the md1 bundle's a field and its b_4 entries mapped through a().
 */
package ads.core

import dramerex.md1
import com.google.android.libraries.ads.mobile.sdk.common.c_2

object AdResponseMapper {
  fun toAdResponse(bundle: md1): c_2 {
    return c_2(
      bundle.a,
      bundle.b_4.map { it.a() },
    )
  }
}
