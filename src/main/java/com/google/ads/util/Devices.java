package com.google.ads.util;

import android.content.Context;
import android.os.Build;

/**
 * What the phone's infrared transmit expects.
 */
public class Devices {

    /**
     * True where transmit takes the pattern in carrier periods rather than microseconds: Android
     * 4.4 before 4.4.3.
     */
    public static boolean usesCarrierPeriods(Context context) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            return false;
        }
        String[] version = Build.VERSION.RELEASE.split("\\.");
        return version.length < 3 || version[2].compareTo("3") < 0;
    }
}
