/*
 * Collects signals for a qo3 request as a suspend-style call.
 */
package ads.core;

import dramerex.qo3;

import kotlin.coroutines.Continuation;

public interface SignalCollector {
    Object collectSignals(qo3 request, Continuation continuation);
}
