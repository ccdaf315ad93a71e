/*
 * Holds one SharedHelper, created when the class initializes and reached through the static field.
 */
package ads.core;

public abstract class SharedInstances {

    public static final SharedHelper helper = new SharedHelper();
}
