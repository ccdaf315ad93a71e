/*
 * Exposes gu0.a as a shared default configuration constant.
 */
package ads.core;

import dramerex.gu0;

public interface ConfigHolder {
    public static final gu0 DEFAULT_CONFIG = gu0.a;
}
