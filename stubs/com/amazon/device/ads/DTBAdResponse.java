// Stand-in for the Amazon bidder (APS) SDK, which is not rebuilt here: only the members MainActivity calls, with
// plain behaviour (no fill, nothing ready to show). See README, "Stand-ins".
package com.amazon.device.ads;

import java.util.List;

public class DTBAdResponse {
    private final List<DTBAdSize> ads;

    public DTBAdResponse(List<DTBAdSize> ads) {
        this.ads = ads;
    }

    public List<DTBAdSize> getDTBAds() {
        return ads;
    }
}
