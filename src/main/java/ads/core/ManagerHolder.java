/*
 * Holds one shared Manager instance, created at class initialization.
 */
package ads.core;

public abstract class ManagerHolder {
    public static final Manager instance = new Manager();
}
