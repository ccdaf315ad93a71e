/*
 * Holds one shared State instance, created at class initialization.
 */
package ads.core;

public abstract class StateHolder {
    public static final State instance = new State();
}
