/*
 * Supplier that returns a new pb3 on every get call.
 */
package ads.core;

import dramerex.pb3;

public final class ServiceSupplier implements Supplier {
    @Override
    public final Object get() {
        return new pb3();
    }
}
