/*
 * Maps each RequestType to the matching AdFormat, with one branch per value.
 */
package ads.core

import dramerex.AdFormat
import dramerex.RequestType

/**
 * This when has no else branch, so a new RequestType value needs its own branch here before the
 * file compiles.
 */
fun RequestType.toFormat() : AdFormat = when (this) {
    RequestType.UNKNOWN -> AdFormat.FORMAT_UNKNOWN
    RequestType.APP_OPEN -> AdFormat.FORMAT_APP_OPEN
    RequestType.BANNER -> AdFormat.FORMAT_BANNER
    RequestType.ICON -> AdFormat.FORMAT_ICON
    RequestType.INTERSTITIAL -> AdFormat.FORMAT_INTERSTITIAL
    RequestType.NATIVE -> AdFormat.FORMAT_NATIVE
    RequestType.REWARDED -> AdFormat.FORMAT_REWARDED
    RequestType.REWARDED_INTERSTITIAL -> AdFormat.FORMAT_REWARDED_INTERSTITIAL
    RequestType.SWIPEABLE_INTERSTITIAL -> AdFormat.FORMAT_SWIPEABLE_INTERSTITIAL
}
