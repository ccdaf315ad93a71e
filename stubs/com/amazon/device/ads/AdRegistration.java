// Stand-in for the Amazon bidder (APS) SDK, which is not rebuilt here: only the members MainActivity calls, with
// plain behaviour (no fill, nothing ready to show). See README, "Stand-ins".
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    private static AdRegistration instance;

    private final String appKey;

    private AdRegistration(String appKey) {
        this.appKey = appKey;
    }

    public static AdRegistration getInstance(String appKey, Context context) {
        if (instance == null || !instance.appKey.equals(appKey)) {
            instance = new AdRegistration(appKey);
        }
        return instance;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
    }
}
