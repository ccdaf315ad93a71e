/*
 * Holds one shared Cache instance, created when the class initializes.
 */
package ads.core;

public abstract class CacheHolder {
    public static final Cache instance = new Cache();
}
