/*
 * Maps an integer code to an xv0 format constant, so callers that store formats as plain numbers
 * can get the enum value back.
 */
package ads.core;

import dramerex.xv0;

public final class AdFormatMapper implements EnumValueMap {
    @Override
    public final Object toAdFormat(int i) {
        xv0 x;
        // Codes 0 through 8 each map to one constant in a fixed order, so reordering these cases
        // changes what every stored code means.
        switch (i) {
            case 0:
                x = xv0.FORMAT_UNKNOWN;
                break;
            case 1:
                x = xv0.FORMAT_BANNER;
                break;
            case 2:
                x = xv0.FORMAT_INTERSTITIAL;
                break;
            case 3:
                x = xv0.FORMAT_REWARDED;
                break;
            case 4:
                x = xv0.FORMAT_REWARDED_INTERSTITIAL;
                break;
            case 5:
                x = xv0.FORMAT_APP_OPEN;
                break;
            case 6:
                x = xv0.FORMAT_NATIVE;
                break;
            case 7:
                x = xv0.FORMAT_ICON;
                break;
            case 8:
                x = xv0.FORMAT_SWIPEABLE_INTERSTITIAL;
                break;
            // Negative or out-of-range codes such as -1 or 9 land here as null.
            default:
                x = null;
                break;
        }
        // Null is replaced by UNRECOGNIZED, so the method never returns null; for example,
        // toAdFormat(9) gives xv0.UNRECOGNIZED.
        return x == null ? xv0.UNRECOGNIZED : x;
    }
}
