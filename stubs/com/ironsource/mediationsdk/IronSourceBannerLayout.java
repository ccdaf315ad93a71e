// Stand-in for the LevelPlay (ironSource) SDK, which is not rebuilt here: only the members MainActivity calls, with
// plain behaviour (no fill, nothing ready to show). See README, "Stand-ins".
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/** A plain, empty view in the banner's place. */
public class IronSourceBannerLayout extends FrameLayout {
    LevelPlayBannerListener listener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }
}
