/*
 * Handles the delay-page-loaded message, which this handler always reports as disabled, by
 * adjusting the view's iy0 page-load tracker according to which key the message map contains. Keys
 * are checked in the order start, stop, cancel, so only the first key present acts.
 */
package ads.core;

import dramerex.ay0;
import dramerex.iy0;
import dramerex.tx0;
import dramerex.yv0;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.h_2;

public final class DelayPageLoadedHandler implements AdRequestHandler {
    @Override
    public final boolean isDisabled() {
        return true;
    }

    @Override
    public final yv0 getResult() {
        return yv0.GMSG_DELAY_PAGE_LOADED;
    }

    @Override
    public final Object execute(tx0 view, Map map, Continuation continuation) {
        // The start branch increments counter l and the stop branch decrements it, and each then
        // calls d.
        if (map.keySet().contains("start")) {
            iy0 pageLoad = view.b();
            pageLoad.l.incrementAndGet();
            pageLoad.d();
        } else if (map.keySet().contains("stop")) {
            iy0 pageLoad = view.b();
            pageLoad.l.decrementAndGet();
            pageLoad.d();
        } else if (map.keySet().contains("cancel")) {
            iy0 pageLoad = view.b();
            pageLoad.k.set(true);
            h_2.d(pageLoad.c, null, null, new ay0(pageLoad, null), 3, null);
            pageLoad.d();
            kotlin.coroutines.intrinsics.a_2.e();
        }
        return Unit.INSTANCE;
    }
}
