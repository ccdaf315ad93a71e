/*
 * requireNull throws ClassCastException for any non-null argument and accepts only null.
 */
package ads.core;

public abstract class NullCheckUtil {

    public static void requireNull(Object any) {
        if (any != null) {
            throw new ClassCastException();
        }
    }
}
