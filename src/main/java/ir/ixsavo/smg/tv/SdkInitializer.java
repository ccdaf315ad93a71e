package ir.ixsavo.smg.tv;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.d_2;

import app.adconfig.AdConfig;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Coalesces the non-blocking SDK initialisation across every adapter
 * instance.
 */
abstract class SdkInitializer {

    private static final String LOG_TAG_INIT =
        StringDecryptor.decrypt(-3140297258959L);
    private static final String LOG_TAG_LOAD =
        StringDecryptor.decrypt(-3178951964623L);
    private static final String LOG_TAG_ERROR =
        StringDecryptor.decrypt(-3239081506767L);

    private static final Object initLock = new Object();

    /**
     * Guarded by initLock and never reset once set.
     */
    private static boolean initialized;

    private static boolean initInProgress;

    /**
     * Holds callbacks that wait for an initialisation in progress; it is emptied only on success.
     */
    private static final List pendingRunnables = new ArrayList<>();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static void initialize(Context context) {
        initializeWithCallback(context, null);
    }

    private static void initializeWithCallback(Context context, Runnable onComplete) {
        boolean alreadyInitialized;
        boolean startInitialization;
        synchronized (initLock) {
            alreadyInitialized = initialized;
            if (initialized) {
                startInitialization = false;
            } else {
                // Queued under the lock, so a flush that is running cannot miss this callback.
                if (onComplete != null) pendingRunnables.add(onComplete);
                // Only the first caller during a pending initialisation starts the thread; later
                // callers only queue.
                startInitialization = !initInProgress;
                if (!initInProgress) initInProgress = true;
            }
        }

        if (alreadyInitialized) {
            // Fast path: SDK already live. Run the completion callback on
            // the main thread.
            if (onComplete != null) runOnMainThread(onComplete);
            return;
        }

        if (!startInitialization) {
            // Another caller already started initialisation.
            // Our callback is queued; nothing to do here.
            return;
        }

        // An Activity context is kept as it is; any other context is reduced to the application
        // context.
        final Context appContext = context instanceof Activity
            ? context : context.getApplicationContext();
        Log.i(StringDecryptor.decrypt(-2019310794703L),
            StringDecryptor.decrypt(-2079440336847L));
        // Initialisation runs on a dedicated background thread.
        final Context threadContext = appContext;
        // A background thread keeps SDK startup off the main thread.
        new Thread(() -> {
            try {
                d_2.f(
                    threadContext,
                    new AdConfig.Builder(StringDecryptor.decrypt(-2264123930575L))
                        .build(),
                    initializationStatus -> {
                    Log.d(StringDecryptor.decrypt(-2792404907983L),
                        StringDecryptor.decrypt(-2831059613647L));
                    Log.i(StringDecryptor.decrypt(-2964203599823L),
                        StringDecryptor.decrypt(-3024333141967L));
                    // Runs from the SDK completion callback, on whatever thread the SDK uses; the
                    // flush marks the SDK initialised.
                    flushPendingRunnables();
                });
            } catch (RuntimeException error) {
                // Reset the in-progress flag so a later call retries; the
                // pending callbacks are not run.
                synchronized (initLock) {
                    // After a failure the queued callbacks stay in the list and run if a later
                    // call's initialisation succeeds.
                    initInProgress = false;
                }
                Log.e(StringDecryptor.decrypt(-2431627655119L),
                    StringDecryptor.decrypt(-2470282360783L),
                    error);
                Log.e(StringDecryptor.decrypt(-2620606216143L),
                    StringDecryptor.decrypt(-2680735758287L),
                    error);
            }
        },
            StringDecryptor.decrypt(-2186814519247L)).start();
    }

    private static void flushPendingRunnables() {
        final ArrayList toRun;
        synchronized (initLock) {
            initialized = true;
            // Copied under the lock and run outside it, so a callback that re-enters
            // initialisation cannot deadlock.
            toRun = new ArrayList(pendingRunnables);
            pendingRunnables.clear();
        }
        // Run pending calls on the main thread.
        for (int i = 0, size = toRun.size(); i < size; i++) {
            runOnMainThread((Runnable) toRun.get(i));
        }
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        mainHandler.post(runnable);
    }

    /**
     * Couples SDK initialisation with a follow-up runnable that runs on the
     * main thread once the SDK is initialised.
     *
     * @param context    application/activity context used for SDK init.
     * @param onComplete Runnable to run on the main thread after init.
     */
    static void initializeAndRun(Context context, Runnable onComplete) {
        initializeWithCallback(context, onComplete);
    }
}
