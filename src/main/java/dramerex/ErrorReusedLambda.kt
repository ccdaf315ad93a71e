/*
 * When run as a suspend function, reports an AD_REUSED full-screen content error with no cause to
 * the given presenter, and does nothing with the scope.
 */
package dramerex

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import kotlinx.coroutines.CoroutineScope

class ErrorReusedLambda(@JvmField val adPresenter: AdPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adError = FullScreenContentError(
            FullScreenContentError.ErrorCode.AD_REUSED,
            "This ad has already been shown.",
            null
        )
        adPresenter.onAdError(adError)
    }
}
