/*
 * Coordinates ad loading for two sources, each a static AdSourceQueue that routes the same four
 * abstract operations to a different loader. Callers get a PendingAdRequest handle from
 * loadPrimary or loadSecondary, while the real enqueue is posted to the main handler, so every
 * queue change happens on the main thread. A queue serves one placement at a time, starts at most
 * one SDK load per in-flight period, and settles each waiting request once, through success,
 * timeout, error or cancel. A success hands out a LoadedAd token whose ad can be taken once, and
 * only while the queue's generation is unchanged.
 */
package ir.ixsavo.smg.tv;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.b_2;
import com.google.android.libraries.ads.mobile.sdk.common.h_2;
import com.google.android.libraries.ads.mobile.sdk.common.s_2;
import com.google.android.libraries.ads.mobile.sdk.common.t_2;

import app.interstitial.InterstitialAd;
import app.interstitial.PreloadManager;
import app.strings.StringDecryptor;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import adsdk.AdSdkBridge;
import adsdk.AppAd;

abstract class AdLoadManager {

    private static final String TAG = StringDecryptor.decrypt(-106365541251023L);

    /**
     * Main-looper handler shared with AdLoadListener and PendingAdRequest; queue operations,
     * listener callbacks and timeouts are all scheduled on it.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reports ready only when the chosen queue currently serves exactly this placement and has a
     * load in flight. For example, a null id, or a queue reset to a null placement, returns false
     * without asking the SDK.
     */
    static boolean isAdReady(final boolean primary, final String placementId) {
        final AdSourceQueue queue = primary ? primaryQueue : secondaryQueue;
        try {
            return placementId != null
                    && placementId.equals(queue.placementId)
                    && queue.requesting
                    && queue.isAdReady();
        } catch (RuntimeException e) {
            // An exception from the readiness check is logged and treated as not ready rather than
            // passed to the caller.
            Log.w(StringDecryptor.decrypt(-106142202951631L), StringDecryptor.decrypt(-106202332493775L) + queue.describe(), e);
            return false;
        }
    }

    /**
     * Source backed by AdSdkBridge, with every call keyed by the requestTag that enqueue builds
     * from the source name and placement.
     */
    private static final AdSourceQueue primaryQueue = new AdSourceQueue(
            StringDecryptor.decrypt(-106425670793167L)) {

        @Override
        boolean loadRaw(final t_2 request, final s_2 listener) {
            return AdSdkBridge.loadRaw(requestTag, request, listener);
        }

        @Override
        AppAd takeAdObject() {
            return AdSdkBridge.takeAdObject(requestTag);
        }

        @Override
        boolean isAdReady() {
            return AdSdkBridge.isAdReady(requestTag);
        }

        @Override
        void unloadAd() {
            AdSdkBridge.unloadAd(requestTag);
        }
    };

    /**
     * Source that routes all four operations to PreloadManager, keyed by the same requestTag
     * scheme.
     */
    private static final AdSourceQueue secondaryQueue = new AdSourceQueue(
            StringDecryptor.decrypt(-106464325498831L)) {

        @Override
        boolean loadRaw(final t_2 request, final s_2 listener) {
            return PreloadManager.preload(requestTag, request, listener);
        }

        @Override
        InterstitialAd takeAdObject() {
            return PreloadManager.getPreloadedAd(requestTag);
        }

        @Override
        boolean isAdReady() {
            return PreloadManager.isPreloadConfigured(requestTag);
        }

        @Override
        void unloadAd() {
            PreloadManager.isPreloaded(requestTag);
        }
    };

    /**
     * deadline is an elapsedRealtime timestamp, and PendingAdRequest caps it at 4000 ms after the
     * request is created.
     */
    static AdRequestHandle loadPrimary(final String placementId, final long deadline, final AdLoadCallback callback) {
        return primaryQueue.requestAd(placementId, deadline, callback);
    }

    static AdRequestHandle loadSecondary(final String placementId, final long deadline, final AdLoadCallback callback) {
        return secondaryQueue.requestAd(placementId, deadline, callback);
    }

    /**
     * Error text made of a prefix plus the exception's simple class name and message, passed on to
     * onError.
     */
    private static String describeError(final String prefix, final RuntimeException e) {
        return prefix + StringDecryptor.decrypt(-106348361381839L) + e.getClass().getSimpleName() + StringDecryptor.decrypt(-106356951316431L) + e.getMessage();
    }

    /**
     * Resets both queues on the main thread. This cancels their waiting requests, makes
     * outstanding listeners and LoadedAd tokens stale by bumping generation, and unloads any
     * current ad.
     */
    static void clearAll() {
        mainHandler.post(() -> {
            primaryQueue.reset();
            secondaryQueue.reset();
        });
    }

    interface AdLoadCallback {
        void onAdLoaded(LoadedAd ad);

        void onAdFailedToLoad(LoadAdError error);

        void onError(String message);
    }

    interface AdRequestHandle {
        void cancel();
    }

    /**
     * Per-source state, read and written only on the main thread. placementId and requestTag stay
     * null until the first enqueue, requesting marks a load in flight, and generation goes up on
     * every new load and every reset.
     */
    abstract static class AdSourceQueue {
        /**
         * Holds PendingAdRequest objects in arrival order. Loops over it use copies because
         * settling a request removes it.
         */
        final Deque pendingRequests = new ArrayDeque();
        final String sourceName;
        String placementId;
        String requestTag;
        boolean requesting;
        int generation;

        AdSourceQueue(final String sourceName) {
            this.sourceName = sourceName;
        }

        String describe() {
            return StringDecryptor.decrypt(-105966109292495L) + sourceName + StringDecryptor.decrypt(-106000469030863L) + placementId;
        }

        /**
         * Walks a snapshot of the waiting requests. An expired request times out; if the source is
         * ready, each unexpired one succeeds; any other request stays queued until its timeoutTask
         * fires or a later callback arrives.
         */
        void processRequests() {
            for (Object item : new ArrayDeque(this.pendingRequests)) {
                final PendingAdRequest pending = (PendingAdRequest) item;
                try {
                    if (pending.isExpired()) {
                        pending.timeout();
                    } else if (this.isAdReady()) {
                        pending.succeed();
                    }
                } catch (RuntimeException e) {
                    // An exception while handling one request fails only that request, and the
                    // loop goes on with the rest.
                    pending.failWithMessage(AdLoadManager.describeError(StringDecryptor.decrypt(-105635396810703L), e));
                }
            }
        }

        /**
         * Runs on the main thread, posted by requestAd. A request for the current placement joins
         * the queue and shares the load already in flight; a new placement first drops the old
         * one's waiting requests and unloads its ad.
         */
        void enqueue(final String placementId, final PendingAdRequest pending) {
            // A handle that was cancelled before this posted task ran is ignored.
            if (!pending.active.get()) {
                return;
            }
            // A different placement fails all waiting requests and restarts the source
            if (!placementId.equals(this.placementId)) {
                for (Object item : new ArrayDeque(this.pendingRequests)) {
                    ((PendingAdRequest) item).failWithMessage(StringDecryptor.decrypt(-104643259365327L));
                }
                // reset also bumps generation and clears requesting, so the startRequest below
                // issues a fresh load for the new placement.
                this.reset();
                this.placementId = placementId;
                // requestTag combines the source name, lower-cased with underscores turned into
                // hyphens, and the placement id.
                this.requestTag = StringDecryptor.decrypt(-104759223482319L) + this.sourceName.toLowerCase(Locale.ROOT).replace('_', '-') + StringDecryptor.decrypt(-104789288253391L) + placementId;
            }
            this.pendingRequests.addLast(pending);
            try {
                // Starts a load only when none is in flight. A failed start throws, and the catch
                // below fails this request.
                this.startRequest();
                // The handle may have been cancelled while the load was starting; it is dropped
                // here so it never fires.
                if (!pending.active.get()) {
                    pending.removeFromQueue();
                    return;
                }
                // A deadline that has already passed, such as a requested deadline earlier than
                // now, settles at once as a timeout.
                if (pending.isExpired()) {
                    pending.timeout();
                    return;
                }
                // An ad already loaded for this placement satisfies the request immediately.
                if (this.isAdReady()) {
                    Log.i(StringDecryptor.decrypt(-104797878187983L), StringDecryptor.decrypt(-104858007730127L) + this.describe());
                    pending.succeed();
                    return;
                }
                // Otherwise the request waits. For example, a deadline 3500 ms from now schedules
                // timeoutTask in 3500 ms, and a negative remainder is clamped to 0. If an SDK
                // callback settles the request first, removeFromQueue cancels this task.
                final long remainingDelay = pending.deadline - SystemClock.elapsedRealtime();
                Log.i(StringDecryptor.decrypt(-104935317141455L), StringDecryptor.decrypt(-104995446683599L) + this.describe() + StringDecryptor.decrypt(-105077051062223L) + Math.max(0L, remainingDelay));
                AdLoadManager.mainHandler.postDelayed(pending.timeoutTask, Math.max(0L, remainingDelay));
            } catch (RuntimeException e) {
                pending.failWithMessage(AdLoadManager.describeError(StringDecryptor.decrypt(-105132885637071L), e));
            }
        }

        /**
         * The generation is bumped before loadRaw, so the new AdLoadListener accepts only this
         * load. If loadRaw returns false, requesting stays false and an IllegalStateException
         * reaches the caller.
         */
        void startRequest() {
            if (this.requesting) {
                return;
            }
            final int loadGeneration = ++this.generation;
            final String loadDescription = this.describe();
            this.requesting = this.loadRaw(new t_2(new h_2.a_2(this.placementId).v(), 1), new AdLoadListener(this, loadGeneration, loadDescription));
            if (!this.requesting) {
                throw new IllegalStateException(StringDecryptor.decrypt(-105218784982991L));
            }
            Log.i(StringDecryptor.decrypt(-105317569230799L), StringDecryptor.decrypt(-105377698772943L) + loadDescription + StringDecryptor.decrypt(-105463598118863L) + 1 + StringDecryptor.decrypt(-105523727661007L));
        }

        /**
         * Returns the handle at once while enqueue runs later on the main thread, so a cancel
         * issued before then makes enqueue skip the request.
         */
        AdRequestHandle requestAd(final String placementId, final long deadline, final AdLoadCallback callback) {
            final PendingAdRequest pending = new PendingAdRequest(this, deadline, callback);
            AdLoadManager.mainHandler.post(() -> this.enqueue(placementId, pending));
            return pending;
        }

        /**
         * Incrementing generation first makes outstanding listeners and LoadedAd tokens stale.
         * Waiting requests are cancelled silently, with no callbacks. An unload is tried only when
         * a requestTag exists, and any error from it is logged and ignored.
         */
        void reset() {
            ++this.generation;
            for (Object item : new ArrayDeque(this.pendingRequests)) {
                final PendingAdRequest pending = (PendingAdRequest) item;
                pending.cancel();
                pending.removeFromQueue();
            }
            if (this.requestTag != null) {
                try {
                    this.unloadAd();
                } catch (RuntimeException e) {
                    Log.w(StringDecryptor.decrypt(-105781425698767L), StringDecryptor.decrypt(-105841555240911L) + this.describe(), e);
                }
            }
            this.placementId = null;
            this.requestTag = null;
            this.requesting = false;
        }

        abstract void unloadAd();
        abstract boolean isAdReady();
        abstract b_2 takeAdObject();
        abstract boolean loadRaw(t_2 request, s_2 listener);
    }

    /**
     * Handle for one caller's wait. active goes from true to false exactly once, so whichever of
     * success, timeout, error or cancel gets there first wins and the others do nothing.
     */
    static final class PendingAdRequest implements AdRequestHandle {
        final AdSourceQueue owner;
        final long startTime = SystemClock.elapsedRealtime();
        final long deadline;
        final AdLoadCallback callback;
        /**
         * cancel sets this directly and only posts its queue removal, while the compareAndSet in
         * runIfActive decides which outcome wins.
         */
        final AtomicBoolean active = new AtomicBoolean(true);
        /**
         * A single Runnable instance, so removeCallbacks can withdraw the scheduled timeout.
         */
        final Runnable timeoutTask;

        PendingAdRequest(final AdSourceQueue owner, final long requestedDeadline, final AdLoadCallback callback) {
            this.timeoutTask = this::timeout;
            this.owner = owner;
            // Never wait longer than 4 seconds after the request was made
            this.deadline = Math.min(requestedDeadline, this.startTime + 4000L);
            this.callback = callback;
        }

        @Override
        public void cancel() {
            // Marks the request dead immediately and leaves its queue removal to the main thread;
            // no callback runs.
            this.active.set(false);
            AdLoadManager.mainHandler.post(this::removeFromQueue);
        }

        /**
         * Always dequeues the request and withdraws its timeout first, then runs action only if
         * this call is the one that flips active. An exception from the callback is logged and not
         * rethrown, so queue loops keep going.
         */
        void runIfActive(final Runnable action) {
            this.removeFromQueue();
            if (!this.active.compareAndSet(true, false)) {
                return;
            }
            try {
                action.run();
            } catch (RuntimeException e) {
                Log.w(StringDecryptor.decrypt(-93064027535311L), StringDecryptor.decrypt(-93124157077455L) + this.owner.describe(), e);
            }
        }

        void removeFromQueue() {
            this.owner.pendingRequests.remove(this);
            AdLoadManager.mainHandler.removeCallbacks(this.timeoutTask);
        }

        boolean isExpired() {
            // A deadline equal to the current time already counts as expired.
            return SystemClock.elapsedRealtime() >= this.deadline;
        }

        void timeout() {
            // The message ends with the milliseconds elapsed since the request was created.
            this.failWithMessage(StringDecryptor.decrypt(-93253006096335L) + (SystemClock.elapsedRealtime() - this.startTime));
        }

        void succeed() {
            // The LoadedAd captures the queue's generation at the moment of success.
            this.runIfActive(() -> this.callback.onAdLoaded(new LoadedAd(this.owner)));
        }

        void failWithMessage(final String message) {
            this.runIfActive(() -> {
                Log.w(StringDecryptor.decrypt(-93411919886287L), StringDecryptor.decrypt(-93472049428431L) + this.owner.describe() + StringDecryptor.decrypt(-93596603480015L) + message);
                this.callback.onError(message);
            });
        }

        void failWithAdError(final LoadAdError error) {
            this.runIfActive(() -> this.callback.onAdFailedToLoad(error));
        }
    }

    /**
     * One-shot token handed to onAdLoaded. It stays valid only while the queue keeps the
     * generation it had at success.
     */
    static final class LoadedAd {
        private final AdSourceQueue owner;
        private final int generation;
        private boolean used;

        private LoadedAd(final AdSourceQueue owner) {
            this.owner = owner;
            this.generation = owner.generation;
        }

        /**
         * Also returns null when takeAdObject throws. A non-null result is whatever the source
         * hands over.
         */
        b_2 consumeAd() {
            // The ad can be taken once, and only while the source has not been restarted
            if (this.used || this.generation != this.owner.generation) {
                return null;
            }
            // The token is marked used before the take, so even a null or throwing take uses it
            // up.
            this.used = true;
            try {
                final b_2 ad = this.owner.takeAdObject();
                Log.i(StringDecryptor.decrypt(-84761855752143L), StringDecryptor.decrypt(-84821985294287L) + this.owner.describe() + StringDecryptor.decrypt(-84903589672911L) + (ad != null));
                return ad;
            } catch (RuntimeException e) {
                Log.w(StringDecryptor.decrypt(-84959424247759L), StringDecryptor.decrypt(-85019553789903L) + this.owner.describe(), e);
                return null;
            }
        }
    }
}
