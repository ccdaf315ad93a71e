// Stand-in for the LevelPlay (ironSource) SDK, which is not rebuilt here: only the members MainActivity calls, with
// plain behaviour (no fill, nothing ready to show). See README, "Stand-ins".
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    /** The SDK's code for a request that got no ad. */
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static IronSourceError noFill() {
        return new IronSourceError(ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
    }
}
