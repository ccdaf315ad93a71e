// Stand-in for the LevelPlay (ironSource) SDK, which is not rebuilt here: only the members MainActivity calls, with
// plain behaviour (no fill, nothing ready to show). See README, "Stand-ins".
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize("SMART");

    private final String description;

    private ISBannerSize(String description) {
        this.description = description;
    }
}
