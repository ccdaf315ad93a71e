/*
 * Holds one shared z62 instance, whose flag a OmSdkChecks reads to test for activation.
 */
package ads.core;

import dramerex.z62;

public abstract class OmSdkHolder {
    public static final z62 instance = new z62();
}
