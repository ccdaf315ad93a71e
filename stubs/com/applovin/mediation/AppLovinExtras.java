// Stand-in for the AppLovin mediation adapter, which is not rebuilt here: only the members MainActivity calls, with
// plain behaviour (no fill, nothing ready to show). See README, "Stand-ins".
package com.applovin.mediation;

import android.os.Bundle;

public class AppLovinExtras {
    public static class Builder {
        private boolean muteAudio;

        public Builder setMuteAudio(boolean muteAudio) {
            this.muteAudio = muteAudio;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("mute_audio", muteAudio);
            return bundle;
        }
    }
}
