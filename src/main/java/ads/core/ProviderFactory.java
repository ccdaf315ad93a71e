/*
 * Supplier whose get builds and returns a new ym2 on every call, with no caching.
 */
package ads.core;

import dramerex.ym2;

public final class ProviderFactory implements Supplier {
    @Override
    public final Object get() {
        return new ym2();
    }
}
