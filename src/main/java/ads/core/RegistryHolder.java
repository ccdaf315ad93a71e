/*
 * Holds one shared Registry instance, created at class initialization.
 */
package ads.core;

public abstract class RegistryHolder {
    public static final Registry instance = new Registry();
}
