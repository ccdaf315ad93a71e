/*
 * Handles the close message by notifying the view's close listener with a CUSTOM reason, then
 * finishing at once with Unit.
 */
package ads.core;

import dramerex.pu;
import dramerex.tx0;
import dramerex.yv0;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CloseGmsgHandler implements AdRequestHandler {
    @Override
    public final yv0 getResult() {
        return yv0.GMSG_CLOSE;
    }

    @Override
    public final Object execute(tx0 view, Map map, Continuation continuation) {
        CloseListener closeListener = view.o;
        // Field o may be null, in which case the message has no effect.
        if (closeListener != null) {
            closeListener.onClose(pu.CUSTOM);
        }
        return Unit.INSTANCE;
    }
}
