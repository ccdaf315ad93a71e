/*
 * Handles AdEvents events suspend-style; onOpen and onFinish return Unit at once by default, so
 * implementers override only the ones they need.
 */
package ads.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LifecycleHandler {
    Unit handleEvent(AdEvents.Event event, Continuation continuation);

    default Object onOpen(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onFinish(Continuation continuation) {
        return Unit.INSTANCE;
    }
}
