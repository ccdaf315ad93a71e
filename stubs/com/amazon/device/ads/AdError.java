// Stand-in for the Amazon bidder (APS) SDK, which is not rebuilt here: only the members MainActivity calls, with
// plain behaviour (no fill, nothing ready to show). See README, "Stand-ins".
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode {
        NO_FILL
    }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }
}
