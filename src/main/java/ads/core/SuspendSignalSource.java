/*
 * Loads a value suspend-style, delivering the result through the Continuation.
 */
package ads.core;

import kotlin.coroutines.Continuation;

public interface SuspendSignalSource {
    Object loadSuspend(Continuation continuation);
}
