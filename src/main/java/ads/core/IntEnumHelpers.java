/*
 * Helpers that reject 0 by throwing NullPointerException; otherwise equalsNonZero compares the two
 * values and subtractOne maps, for example, 3 to 2.
 */
package ads.core;

public abstract class IntEnumHelpers {
    public static boolean equalsNonZero(int i, int i2) {
        if (i != 0) {
            return i == i2;
        }
        throw null;
    }

    public static int subtractOne(int i) {
        if (i != 0) {
            return i - 1;
        }
        throw null;
    }
}
