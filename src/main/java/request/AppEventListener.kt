package request

import com.google.android.libraries.ads.mobile.sdk.common.d_2
import com.google.android.libraries.ads.mobile.sdk.common.r_2

/**
 * Interface containing callback methods for listening to app events.
 */
interface AppEventListener : d_2, r_2 {
    /**
     * The default does nothing, so implementers override it only when needed.
     */
    override fun onAppEvent(name: String, value: String?) {
    }
}
