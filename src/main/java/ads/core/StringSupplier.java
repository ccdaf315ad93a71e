/*
 * Supplies the SDK version string, which is passed through checkNotNull before being returned.
 */
package ads.core;

public final class StringSupplier implements Supplier {
    @Override
    public final Object get() {
        return (String) ValueChecks.checkNotNull(SdkVersionUtil.getSdkVersion());
    }
}
