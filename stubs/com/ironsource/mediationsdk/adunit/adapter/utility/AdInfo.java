// Stand-in for the LevelPlay (ironSource) SDK, which is not rebuilt here: only the members MainActivity calls, with
// plain behaviour (no fill, nothing ready to show). See README, "Stand-ins".
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
