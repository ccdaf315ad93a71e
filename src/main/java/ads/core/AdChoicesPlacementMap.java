/*
 * Gives each of the four AdChoicesPlacement constants a fixed number from 1 to 4 that switch code
 * can branch on instead of relying on the enum's ordinal order.
 */
package ads.core;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;

// Switch lookup table from AdChoicesPlacement ordinals to case numbers.
public abstract class AdChoicesPlacementMap {
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$AdChoicesPlacement;

    static {
        // The array has one slot per enum constant, and any constant not listed below keeps the
        // value 0.
        int[] is = new int[AdChoicesPlacement.values().length];
        // Each assignment has its own try block, so if one constant is absent from the loaded SDK
        // enum, only that slot is skipped and the other assignments still run.
        try {
            is[AdChoicesPlacement.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdChoicesPlacement.BOTTOM_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdChoicesPlacement.BOTTOM_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdChoicesPlacement.TOP_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$AdChoicesPlacement = is;
    }
}
