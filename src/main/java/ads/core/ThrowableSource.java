/*
 * Exposes a Throwable through a single getter.
 */
package ads.core;

public interface ThrowableSource {
    Throwable getThrowable();
}
