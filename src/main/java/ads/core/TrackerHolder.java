/*
 * Holds one shared Tracker instance, created at class initialization.
 */
package ads.core;

public abstract class TrackerHolder {
    public static final Tracker instance = new Tracker();
}
