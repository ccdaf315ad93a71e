/*
 * Fetches signals for a qo3 request, completing through a Continuation.
 */
package ads.core;

import dramerex.qo3;

import kotlin.coroutines.Continuation;

public interface SignalFetcher {
    Object fetchSignals(qo3 request, Continuation continuation);
}
