/*
 * A single suspend-style action that completes through the given Continuation.
 */
package ads.core;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object execute(Continuation continuation);
}
