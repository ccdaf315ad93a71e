package app.crypto;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/** Access to Tink's FIPS state. */
public abstract class FipsMode {

    /** Delegates to Tink's FIPS utility. */
    public static boolean isFipsEnabled() {
        return TinkFipsUtil.c();
    }

}
