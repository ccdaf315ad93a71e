// Stand-in for the AppLovin mediation adapter, which is not rebuilt here: only the members MainActivity calls, with
// plain behaviour (no fill, nothing ready to show). See README, "Stand-ins".
package com.applovin.mediation;

/** Only its class is used, as the key of the adapter's extras in an ad request. */
public class ApplovinAdapter {
}
