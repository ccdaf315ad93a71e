/*
 * Relays the ad SDK's load callbacks for one AdSourceQueue load back onto the main thread. Each
 * listener keeps the queue generation from the moment its load started, so callbacks from a load
 * that the queue has since reset or replaced are dropped. A live callback re-runs the queue's
 * request processing, and a failure callback also fails every request still waiting.
 */
package ir.ixsavo.smg.tv;

import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.common.s_2;

import app.strings.StringDecryptor;

import java.util.ArrayDeque;

class AdLoadListener implements s_2 {

    /**
     * Snapshot of owner.generation taken when the load began. Every callback compares it, so a
     * listener goes silent once the queue resets or starts another load.
     */
    final int generation;
    final String description;
    final AdLoadManager.AdSourceQueue owner;

    AdLoadListener(final AdLoadManager.AdSourceQueue owner, final int generation, final String description) {
        this.owner = owner;
        this.generation = generation;
        this.description = description;
    }

    @Override
    public void b(final String requestTag, final ResponseInfo responseInfo) {
        // Posting to the shared main handler keeps all queue state on the one thread where enqueue
        // and reset also run.
        AdLoadManager.mainHandler.post(() -> {
            if (this.generation != this.owner.generation) {
                return;
            }
            Log.i(StringDecryptor.decrypt(-11446764009423L), StringDecryptor.decrypt(-11506893551567L) + this.description + StringDecryptor.decrypt(-11592792897487L) + this.owner.pendingRequests.size());
            // Waiting requests now either succeed, if the source reports ready, or time out, if
            // they are past their deadline.
            this.owner.processRequests();
        });
    }

    @Override
    public void c(final String requestTag, final LoadAdError error) {
        AdLoadManager.mainHandler.post(() -> {
            if (this.generation != this.owner.generation) {
                return;
            }
            Log.w(StringDecryptor.decrypt(-11120346494927L), StringDecryptor.decrypt(-11180476037071L) + this.description + StringDecryptor.decrypt(-11270670350287L) + this.owner.pendingRequests.size() + StringDecryptor.decrypt(-11317914990543L) + error.c().name() + StringDecryptor.decrypt(-11356569696207L) + error.c().getValue() + StringDecryptor.decrypt(-11365159630799L) + error.d() + StringDecryptor.decrypt(-11378044532687L) + error.e());
            // processRequests runs first, so requests already past their deadline report a
            // timeout; whatever is still queued afterward receives this ad error instead.
            this.owner.processRequests();
            // The loop walks a copy because failWithAdError removes each request from
            // pendingRequests through runIfActive.
            for (Object item : new ArrayDeque(this.owner.pendingRequests)) {
                final AdLoadManager.PendingAdRequest pending = (AdLoadManager.PendingAdRequest) item;
                pending.failWithAdError(error);
            }
        });
    }
}
