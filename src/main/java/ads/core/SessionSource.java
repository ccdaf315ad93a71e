/*
 * Returns a Session through its single getter method.
 */
package ads.core;

public interface SessionSource {
    Session getSession();
}
