/*
 * Supplier that returns the same wk3.a value on every get call.
 */
package ads.core;

import dramerex.wk3;

public final class ConstantSupplier implements Supplier {
    @Override
    public final Object get() {
        return wk3.a;
    }
}
