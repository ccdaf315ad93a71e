/*
 * Gives the ad event listener a default onAppEvent that ignores every named app event.
 */
package app.interstitial

import com.google.android.libraries.ads.mobile.sdk.common.d_2
import com.google.android.libraries.ads.mobile.sdk.common.r_2

interface AdEventCallback : d_2, r_2 {
    override fun onAppEvent(
        name: String,
        value: String?
    ) {
        return
    }
}
