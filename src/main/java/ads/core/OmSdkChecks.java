/*
 * Precondition checks: checkActivated throws IllegalStateException until flag a on OmSdkHolder's
 * instance is set, and requireNonNullWithMessage throws IllegalArgumentException on null.
 */
package ads.core;

public abstract class OmSdkChecks {
    public static void checkActivated() {
        if (!OmSdkHolder.instance.a) throw new IllegalStateException("Method called before OM SDK activation");
    }

    public static void requireNonNullWithMessage(Object any, String msg) {
        if (any == null) {
            throw new IllegalArgumentException(msg);
        }
    }
}
