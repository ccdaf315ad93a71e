/*
 * Holds one shared Factory instance, created at class initialization.
 */
package ads.core;

public abstract class FactoryHolder {
    public static final Factory instance = new Factory();
}
