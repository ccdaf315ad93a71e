/*
 * Supplier that returns a new jt3 on every get call.
 */
package ads.core;

import dramerex.jt3;

public final class ComponentSupplier implements Supplier {
    @Override
    public final Object get() {
        return new jt3();
    }
}
