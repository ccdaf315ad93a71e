/*
 * Starts a session for a Context with oa options as a suspend-style call that returns through the
 * Continuation.
 */
package ads.core;

import android.content.Context;

import kotlin.coroutines.Continuation;

public interface AdSessionStarter {
    Object startSession(Context context, dramerex.oa options, Continuation continuation);
}
