// Stand-in for the Amazon bidder (APS) SDK, which is not rebuilt here: only the members MainActivity calls, with
// plain behaviour (no fill, nothing ready to show). See README, "Stand-ins".
package com.amazon.admob_adapter;

/** Only its class is used, as the key of the bidder's extras in an ad request. */
public class APSAdMobCustomEvent {
}
