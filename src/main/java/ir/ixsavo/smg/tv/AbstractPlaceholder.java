/*
 * Declares an empty abstract class with no members and no behavior.
 */
package ir.ixsavo.smg.tv;

public abstract class AbstractPlaceholder {
}
