/*
 * Turns a loaded ad into an icon ad result: an ls1 becomes an internal error, and an ms1 becomes
 * either an invalid-response error or a c31 icon ad built over a bu1 proxy.
 */
package ads.core

import dramerex.bu1
import dramerex.c31
import dramerex.ls1
import dramerex.ms1
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.f_2

object IconAdResultMapper {
  fun toIconAdResult(internalAd: ExtendedListener): f_2 {
    // The when has no else branch, so it must be exhaustive, and ls1 and ms1 cover every subtype
    // of ExtendedListener.
    return when (internalAd) {
      is ls1 -> {
        val error =
          LoadAdError(
            LoadAdError.ErrorCode.INTERNAL_ERROR,
            "Invalid native ad response, icon ad requests should never return a banner ad.",
            internalAd.a.responseInfo,
          )
        f_2.a_2(error)
      }
      is ms1 -> {
        // A null icon is reported with INVALID_AD_RESPONSE and the ad's response info.
        val icon = internalAd.a.q().g
        if (icon == null) {
          val error =
            LoadAdError(
              LoadAdError.ErrorCode.INVALID_AD_RESPONSE,
              "Icon ad response does not contain icon",
              internalAd.a.responseInfo,
            )
          f_2.a_2(error)
        } else {
          val nativeProxy = bu1(internalAd.a)
          val ad = c31(nativeProxy, icon.a())
          f_2.b_2(ad)
        }
      }
    }
  }
}
