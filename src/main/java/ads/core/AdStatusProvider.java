/*
 * On every call, builds a yl0 whose status is STATUS_NO_UPDATE and wraps it in a future from
 * j0_2.h.
 */
package ads.core;

import dramerex.hc3;
import dramerex.yl0;

public final class AdStatusProvider implements StatusSource {
    @Override
    public final com.google.common.util.concurrent.p0_2 getStatus() {
        return com.google.common.util.concurrent.j0_2.h((yl0) yl0.s().d(hc3.STATUS_NO_UPDATE).a());
    }
}
