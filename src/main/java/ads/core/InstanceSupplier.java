/*
 * Supplier that returns a new z93 on every get call.
 */
package ads.core;

import dramerex.z93;

public final class InstanceSupplier implements Supplier {
    @Override
    public final Object get() {
        return new z93();
    }
}
