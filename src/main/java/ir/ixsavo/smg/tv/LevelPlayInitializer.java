/*
 * Starts the LevelPlay SDK once per process and passes the outcome to every caller that asked
 * while it was running. Its state lives in static fields guarded by lock: initialized means an
 * init is running or finished, and initSucceeded means it finished successfully. Callbacks queue
 * until the SDK reports back, then all run on the main thread. After success, later callers are
 * answered at once; after failure, the next call retries.
 */
package ir.ixsavo.smg.tv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

abstract class LevelPlayInitializer {

    interface InitCallback {
        void onInitialized();
        void onInitializationFailed(String message);
    }

    private static final String APP_KEY = StringDecryptor.decrypt(-98746269267919L);
    private static final String USER_ID = StringDecryptor.decrypt(-98789218940879L);
    private static final Object lock = new Object();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Callers waiting for the current attempt; emptied on both success and failure.
     */
    private static final List pendingCallbacks = new ArrayList();
    private static boolean initSucceeded;
    /**
     * Set by the first caller and cleared on failure so a later call can retry; stays true after
     * success.
     */
    private static boolean initialized;

    @SuppressWarnings("unchecked")
    static void initialize(final Context context, final InitCallback callback) {
        final boolean alreadyDone;
        final boolean shouldInit;
        // Only the choice of role is made under the lock; callbacks and the SDK call happen
        // outside it.
        synchronized (lock) {
            if (initSucceeded) {
                alreadyDone = true;
                shouldInit = false;
            } else {
                pendingCallbacks.add(callback);
                if (initialized) {
                    alreadyDone = false;
                    shouldInit = false;
                } else {
                    initialized = true;
                    alreadyDone = false;
                    shouldInit = true;
                }
            }
        }
        if (alreadyDone) {
            // Success is already recorded, so the caller is answered on the main thread without
            // queueing.
            runOnMainThread(callback::onInitialized);
            return;
        }
        // Only the first caller starts the SDK initialization; later callers wait in the queue
        if (!shouldInit) {
            return;
        }
        // Only the caller that set initialized reaches this point and builds the request and
        // listener.
        final LevelPlayInitRequest request = new LevelPlayInitRequest.Builder(StringDecryptor.decrypt(-98630305150927L))
                .withUserId(StringDecryptor.decrypt(-98673254823887L))
                .build();
        LevelPlay.init(context.getApplicationContext(), request, new LevelPlayInitListener() {
            @Override
            public void onInitSuccess(final LevelPlayConfiguration configuration) {
                final List callbacks;
                synchronized (lock) {
                    initSucceeded = true;
                    // The queue is copied and cleared under the lock, then notified outside it. A
                    // caller that arrives after this sees initSucceeded and is answered directly.
                    callbacks = new ArrayList(pendingCallbacks);
                    pendingCallbacks.clear();
                }
                runOnMainThread(() -> {
                    for (Object item : callbacks) {
                        ((InitCallback) item).onInitialized();
                    }
                });
            }

            @Override
            public void onInitFailed(final LevelPlayInitError error) {
                final List callbacks;
                synchronized (lock) {
                    // Clearing initialized lets the next initialize call start a fresh attempt
                    // instead of queueing behind a dead one.
                    initialized = false;
                    callbacks = new ArrayList(pendingCallbacks);
                    pendingCallbacks.clear();
                }
                final String message = error.getErrorMessage();
                runOnMainThread(() -> {
                    for (Object item : callbacks) {
                        ((InitCallback) item).onInitializationFailed(message);
                    }
                });
            }
        });
    }

    private static void runOnMainThread(final Runnable action) {
        // Runs inline when already on the main thread, otherwise posts to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
