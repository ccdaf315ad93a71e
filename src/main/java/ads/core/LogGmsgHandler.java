/*
 * Handles the log message by logging the map's string entry through mu0.b, then returns Unit.
 */
package ads.core;

import dramerex.mu0;
import dramerex.tx0;
import dramerex.yv0;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LogGmsgHandler implements AdRequestHandler {
    @Override
    public final yv0 getResult() {
        return yv0.GMSG_LOG;
    }

    @Override
    public final Object execute(tx0 view, Map map, Continuation continuation) {
        com.google.common.base.q_2 logState = mu0.a;
        // If the string key is missing, the literal text null is logged.
        mu0.b("Received log message: " + map.get("string"));
        return Unit.INSTANCE;
    }
}
