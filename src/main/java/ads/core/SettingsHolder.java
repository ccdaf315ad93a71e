/*
 * Holds one shared Settings instance, created at class initialization.
 */
package ads.core;

public abstract class SettingsHolder {
    public static final Settings instance = new Settings();
}
