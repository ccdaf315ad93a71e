/*
 * Switch map from PictureInPictureAdPosition ordinals to case labels 1 to 5, so each constant gets
 * a fixed label whatever its ordinal; for example, DEFAULT always maps to 4. Each assignment is
 * wrapped in a NoSuchFieldError catch, so a constant missing at runtime leaves its slot at 0
 * instead of failing class initialization.
 */
package ads.core;

import com.google.android.libraries.ads.mobile.sdk.pip.PictureInPictureAdPosition;

public abstract class PipPositionMap {
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$pip$PictureInPictureAdPosition;

    static {
        // Ordinals not assigned below keep the value 0.
        int[] positions = new int[PictureInPictureAdPosition.values().length];
        try {
            positions[PictureInPictureAdPosition.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            positions[PictureInPictureAdPosition.TOP_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            positions[PictureInPictureAdPosition.BOTTOM_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            positions[PictureInPictureAdPosition.DEFAULT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            positions[PictureInPictureAdPosition.BOTTOM_RIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$pip$PictureInPictureAdPosition = positions;
    }
}
