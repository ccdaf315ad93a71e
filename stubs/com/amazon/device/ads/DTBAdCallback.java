// Stand-in for the Amazon bidder (APS) SDK, which is not rebuilt here: only the members MainActivity calls, with
// plain behaviour (no fill, nothing ready to show). See README, "Stand-ins".
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError error);

    void onSuccess(DTBAdResponse response);
}
