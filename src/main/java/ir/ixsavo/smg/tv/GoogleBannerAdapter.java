/*
 * Adapts the Google Mobile Ads SDK to the mediation interface. load() validates the request, waits
 * for the shared SDK initialisation in SdkInitializer, then on the main thread dispatches by
 * normalised format to a banner, interstitial or rewarded load. Banner results return through
 * BannerLoadCallback, and full-screen results through InterstitialLoadCallback and
 * RewardedLoadCallback, which write the loaded ad and its callback into this adapter's
 * package-visible fields. show() consumes a stored full-screen ad and forwards its events, and
 * view() exposes the current banner. Callback results are applied on the main thread, and the
 * volatile destroyed flag turns late callbacks into no-ops after destroy().
 */
package ir.ixsavo.smg.tv;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.ads.mediation.AdLoadRequest;
import com.amazon.ads.mediation.AdapterCallback;
import com.amazon.ads.mediation.MediationAdapter;
import com.amazon.ads.mediation.MediationShowListener;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import app.strings.StringDecryptor;

import interstitial.FullScreenAd;
import interstitial.FullScreenAdCallback;

import app.interstitial.AdEventCallback;
import rewarded.RewardedAd;

import banner.AdRequest;
import banner.AdSize;
import banner.BannerAd;
import banner.BannerEventListener;
import banner.BannerRefreshListener;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.ToLongFunction;

/**
 * Mediation adapter that serves Google Mobile Ads banners and full-screen ads.
 */
final class GoogleBannerAdapter implements MediationAdapter {

    private static final String LOG_TAG = StringDecryptor.decrypt(-102495775717327L);

    /**
     * Checked at the start of every load. False turns the request into a no-fill before any
     * validation or SDK work.
     */
    private final BooleanSupplier enabledCheck;
    /**
     * Given the mediation placement id, returns an absolute deadline on the
     * SystemClock.elapsedRealtime clock. Long.MAX_VALUE leaves only the 4000 ms cap in force.
     */
    private final ToLongFunction timeoutProvider;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile because destroy() may run on any thread while posted main-thread tasks read it; the
     * callbacks check it and return.
     */
    volatile boolean destroyed;

    /**
     * Guards show(): compareAndSet lets only one caller dispatch even when two threads call show()
     * at once, and nothing in this class resets it.
     */
    private final AtomicBoolean showInProgress = new AtomicBoolean();

    // Loaded ad state.
    AdView bannerView;
    /**
     * Set by the matching load callback on success, then taken and nulled by show(). A new
     * full-screen load of the same kind clears it first.
     */
    AdLoadManager.LoadedAd interstitialAd;
    AdLoadManager.LoadedAd rewardedAd;
    /**
     * Load-time callbacks kept only to forward clicks while the ad is showing. Dismissal or a show
     * failure nulls them, so later clicks are dropped.
     */
    AdapterCallback interstitialCallback;
    AdapterCallback rewardedCallback;

    /**
     * Handle of the single in-flight full-screen load. Interstitial and rewarded loads share this
     * slot, so starting either cancels the other, and the load callbacks null it when a result
     * arrives.
     */
    AdLoadManager.AdRequestHandle pendingLoad;

    GoogleBannerAdapter(BooleanSupplier enabledCheck, ToLongFunction timeoutProvider) {
        this.enabledCheck = enabledCheck;
        this.timeoutProvider = timeoutProvider;
    }

    @Override
    public String getProviderKey() {
        return StringDecryptor.decrypt(-99042622011343L);
    }

    @Override
    public void load(Context context, AdLoadRequest request, AdapterCallback callback) {
        // A destroyed adapter ignores the load silently, so the callback receives nothing.
        if (destroyed) return;
        if (!enabledCheck.getAsBoolean()) {
            callback.onNoFill(StringDecryptor.decrypt(-99068391815119L));
            return;
        }

        final String providerPlacementId = request.getProviderPlacementId();
        // A null, empty or whitespace-only provider id is an error rather than a no-fill. These
        // early replies run on the caller's thread, not necessarily the main thread.
        if (providerPlacementId == null || providerPlacementId.trim().isEmpty()) {
            callback.onError(StringDecryptor.decrypt(-99132816324559L));
            return;
        }

        final String format = normalizedFormat(request);

        // Full-screen loads get at most 4 seconds, or less if the provider deadline is earlier.
        final long loadStartMs = SystemClock.elapsedRealtime();
        // The provider deadline is looked up by the mediation placement id, not by the provider id
        // used for the actual request.
        final long providerDeadlineMs = timeoutProvider.applyAsLong(request.getPlacementId());
        // Example: a start at 10,000 ms with a provider deadline of 12,500 gives 12,500, a 2,500
        // ms budget. A provider deadline of Long.MAX_VALUE gives 14,000.
        final long loadDeadlineMs = Math.min(
            loadStartMs
                + 4000L,
            providerDeadlineMs);
        // Only two format values get the extra deadline log line.
        final boolean logsDeadline = StringDecryptor.decrypt(-99240190506959L).equals(format)
            || StringDecryptor.decrypt(-99278845212623L).equals(format);

        Log.i(StringDecryptor.decrypt(-99334679787471L),
            StringDecryptor.decrypt(-99394809329615L) + format + StringDecryptor.decrypt(-99570902988751L) + providerPlacementId);
        // Differences are clamped at zero, so a provider deadline already in the past logs 0
        // rather than a negative budget. An unbounded provider deadline is logged as fixed text
        // instead of a number.
        if (logsDeadline) {
            Log.i(StringDecryptor.decrypt(-99622442596303L),
                StringDecryptor.decrypt(-99682572138447L) + format + StringDecryptor.decrypt(-99815716124623L)
                + providerPlacementId + StringDecryptor.decrypt(-99867255732175L) + 4000L
                + StringDecryptor.decrypt(-99923090307023L) + Math.max(0L, loadDeadlineMs - loadStartMs) + StringDecryptor.decrypt(-100004694685647L)
                + (providerDeadlineMs == Long.MAX_VALUE ? StringDecryptor.decrypt(-100099183966159L) : Long.toString(Math.max(0L, providerDeadlineMs - loadStartMs))) + StringDecryptor.decrypt(-100142133639119L));
        }

        // Initialise the SDK if needed, then run the load on the main thread.
        // Concurrent load() calls share one initialisation.
        SdkInitializer.initializeAndRun(context, () -> {
            // Checked again because destroy() can run while initialisation is still pending. This
            // runnable runs on the main thread once the SDK is ready.
            if (destroyed) return;
            // Logs how long the wait for initialisation took and, for the two deadline formats,
            // how much budget remains, clamped at zero.
            Log.i(StringDecryptor.decrypt(-101739861473231L),
                StringDecryptor.decrypt(-101799991015375L) + format + StringDecryptor.decrypt(-101971789707215L)
                + providerPlacementId + StringDecryptor.decrypt(-102023329314767L)
                + (SystemClock.elapsedRealtime() - loadStartMs) + (logsDeadline ? StringDecryptor.decrypt(-102079163889615L) + Math.max(0L, loadDeadlineMs - SystemClock.elapsedRealtime()) : StringDecryptor.decrypt(-102160768268239L)));
            // Three format values share the banner path, which takes no deadline. The full-screen
            // paths pass loadDeadlineMs on, and an unknown format is reported as an error that
            // names it.
            if (StringDecryptor.decrypt(-102165063235535L).equals(format)
                || StringDecryptor.decrypt(-102195128006607L).equals(format)
                || StringDecryptor.decrypt(-102268142450639L).equals(format)) {
                loadBanner(context, providerPlacementId, format, callback);
            } else if (StringDecryptor.decrypt(-102345451861967L).equals(format)) {
                loadInterstitial(providerPlacementId, loadDeadlineMs, callback);
            } else if (StringDecryptor.decrypt(-102289617287119L).equals(format)) {
                loadRewarded(providerPlacementId, loadDeadlineMs, callback);
            } else {
                callback.onError(StringDecryptor.decrypt(-102384106567631L) + format);
            }
        });
    }

    @Override
    public View view() {
        // Null until a banner load starts and again after destroy(). loadBanner installs its view
        // here before the ad arrives.
        return bannerView;
    }

    @Override
    public boolean show(Activity activity, MediationShowListener listener) {
        // After destroy() nothing is shown and the listener is not called.
        if (destroyed) return false;

        // Only one show() may ever dispatch for this adapter.
        if (interstitialAd != null) {
            // If another show() has already dispatched, this returns false without touching the
            // stored ad.
            if (!showInProgress.compareAndSet(false, true)) {
                return false;
            }
            // Take the loaded ad so it is shown only once.
            final FullScreenAd fullScreenAd = (FullScreenAd) interstitialAd.consumeAd();
            // The field is nulled even when consumeAd returns null, so a failed show also discards
            // the loaded ad.
            interstitialAd = null;
            if (fullScreenAd == null) {
                listener.onShowFailed(StringDecryptor.decrypt(-100421306513359L));
                return false;
            }
            // Each event is re-posted to the main thread and dropped after destroy(). Shown,
            // closed and failed events go to the show listener, while clicks go to the callback
            // from the load.
            fullScreenAd.setAdEventCallback(new FullScreenAdCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    runOnMainThread(() -> {
                        if (destroyed) return;
                        listener.onShown();
                    });
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    runOnMainThread(() -> {
                        if (destroyed) return;
                        // Clearing the load callback ends click forwarding for this ad.
                        interstitialCallback = null;
                        listener.onClosed();
                    });
                }

                @Override
                public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
                    runOnMainThread(() -> {
                        if (destroyed) return;
                        interstitialCallback = null;
                        listener.onShowFailed(describeShowError(error));
                    });
                }

                @Override
                public void onAdClicked() {
                    runOnMainThread(() -> {
                        if (destroyed || interstitialCallback == null) return;
                        interstitialCallback.onClicked();
                    });
                }
            });
            // The event callback is set before show(), so events raised during show() reach it.
            fullScreenAd.show(activity);
            return true;
        }

        // Only reached when no interstitial is stored, so an interstitial takes precedence when
        // both are loaded.
        if (rewardedAd != null) {
            if (!showInProgress.compareAndSet(false, true)) {
                return false;
            }
            final RewardedAd readyRewardedAd = (RewardedAd) rewardedAd.consumeAd();
            rewardedAd = null;
            if (readyRewardedAd == null) {
                listener.onShowFailed(StringDecryptor.decrypt(-100580220303311L));
                return false;
            }
            // Same event routing as the interstitial branch, with rewardedCallback receiving
            // clicks.
            readyRewardedAd.setAdEventCallback(new AdEventCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    runOnMainThread(() -> {
                        if (destroyed) return;
                        listener.onShown();
                    });
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    runOnMainThread(() -> {
                        if (destroyed) return;
                        rewardedCallback = null;
                        listener.onClosed();
                    });
                }

                @Override
                public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
                    runOnMainThread(() -> {
                        if (destroyed) return;
                        rewardedCallback = null;
                        listener.onShowFailed(describeShowError(error));
                    });
                }

                @Override
                public void onAdClicked() {
                    runOnMainThread(() -> {
                        if (destroyed || rewardedCallback == null) return;
                        rewardedCallback.onClicked();
                    });
                }
            });
            readyRewardedAd.show(activity);
            return true;
        }
        // No full-screen ad is stored, for example when only a banner was requested.
        return false;
    }

    @Override
    public void destroy() {
        // Set first, so tasks already posted by callbacks see it and return.
        destroyed = true;
        // Runs on the caller's thread, unlike the cleanup below, which touches the view and ad
        // fields on the main thread.
        cancelPendingLoad();
        runOnMainThread(() -> {
            if (bannerView != null) {
                bannerView.e();
                bannerView = null;
            }
            interstitialAd = null;
            rewardedAd = null;
            interstitialCallback = null;
            rewardedCallback = null;
        });
    }

    /** Normalised Amazon format in upper case. */
    private static String normalizedFormat(AdLoadRequest request) {
        final String format = request.getFormat();
        // A null format maps to a fixed value rather than failing.
        if (format == null) return StringDecryptor.decrypt(-100850803242959L);
        // Locale.ROOT keeps the mapping independent of the device locale, so " interstitial "
        // becomes "INTERSTITIAL" even under locales with special case rules such as Turkish.
        return format.trim().toUpperCase(Locale.ROOT);
    }

    private void loadBanner(Context context,
        String accountId,
        String format,
        AdapterCallback callback) {
        // A new load replaces the previous banner view.
        if (bannerView != null) bannerView.e();
        // The view is stored in bannerView before the request, so view() returns it at once and
        // BannerLoadCallback can tell whether its view is still current.
        final AdView newBannerView = new AdView(context);
        // The view takes the parent's width, and its height follows its content.
        newBannerView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView = newBannerView;

        // Two formats use the fixed size; the rest use the width-based size.
        final boolean useFallbackSize = StringDecryptor.decrypt(-100756313962447L).equals(format)
            || StringDecryptor.decrypt(-100829328406479L).equals(format);
        final AdSize adSize = useFallbackSize ? AdSize.FALLBACK : createAdSize(context);

        // The provider placement id arrives here under the name accountId.
        final AdRequest adRequest = new AdRequest.Builder(accountId, adSize).build();
        final AdView finalBannerView = newBannerView;
        // The callback captures this exact view, which is how results from a superseded load get
        // discarded.
        newBannerView.f(adRequest, new BannerLoadCallback(
            this,
            finalBannerView,
            format,
            accountId,
            callback));
    }

    /**
     * Attaches click and refresh callbacks to a banner ad. They are attached
     * again when a refresh delivers a new {@link BannerAd}, because the
     * callbacks are bound to that specific ad object.
     */
    final void attachBannerCallbacks(AdView finalBannerView,
        BannerAd bannerAd,
        AdapterCallback callback) {
        // Clicks are forwarded only while the adapter is alive and this view is still its banner.
        bannerAd.setAdEventCallback(new BannerEventListener() {
            @Override
            public void onAdClicked() {
                runOnMainThread(() -> {
                    if (destroyed || bannerView != finalBannerView) return;
                    callback.onClicked();
                });
            }
        });
        // On refresh, the view's current ad is read and this method runs again to attach hooks to
        // it. A null ad leaves no hooks attached.
        bannerAd.setBannerAdRefreshCallback(new BannerRefreshListener() {
            @Override
            public void onRefresh() {
                runOnMainThread(() -> {
                    final BannerAd freshAd = finalBannerView.getBannerAd();
                    if (destroyed || bannerView != finalBannerView) return;
                    if (freshAd != null) {
                        attachBannerCallbacks(finalBannerView, freshAd, callback);
                    }
                });
            }

            @Override
            public void onRefreshFailed(com.google.android.libraries.ads.mobile.sdk.common.LoadAdError adError) {
            }
        });
    }

    /**
     * Selects an ad size for the full screen width in dp.
     */
    private static AdSize createAdSize(Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width in dp is pixels over density, truncated: 1080 px at density 2.75 gives 392.7, cast
        // to 392.
        final int adWidthDp = (int) (metrics.widthPixels / metrics.density);
        return AdSize.forWidth(context, adWidthDp);
    }

    /**
     * Starts a rewarded load through {@link AdLoadManager}; the handle is
     * kept so the load can be cancelled.
     */
    private void loadRewarded(String accountId,
        long loadDeadlineMs,
        AdapterCallback callback) {
        // The stored rewarded ad is dropped before the new load, so show() cannot serve the older
        // ad while this one loads.
        rewardedAd = null;
        cancelPendingLoad();
        pendingLoad = AdLoadManager.loadSecondary(
            accountId,
            loadDeadlineMs,
            new RewardedLoadCallback(this, callback, accountId));
    }

    private void loadInterstitial(String accountId,
        long loadDeadlineMs,
        AdapterCallback callback) {
        // Same order as loadRewarded: drop the stored interstitial, cancel any in-flight
        // full-screen load, then start a new one with the same deadline.
        interstitialAd = null;
        cancelPendingLoad();
        pendingLoad = AdLoadManager.loadPrimary(
            accountId,
            loadDeadlineMs,
            new InterstitialLoadCallback(this, callback, accountId));
    }

    /** Cancels any in-flight load belonging to this adapter. */
    private void cancelPendingLoad() {
        // The field is copied and cleared before cancel() runs, so any code reached during
        // cancel() already sees no pending load.
        final AdLoadManager.AdRequestHandle currentPendingLoad = pendingLoad;
        pendingLoad = null;
        if (currentPendingLoad != null) currentPendingLoad.cancel();
    }

    /**
     * Runs code on the main thread, immediately when already on it.
     */
    final void runOnMainThread(Runnable runnable) {
        // On the main thread the task runs inline, keeping guard checks and field writes
        // synchronous with the caller. From other threads it is posted to the main looper and runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else mainHandler.post(runnable);
    }

    static void logLoaded(String slotId, String accountId) {
        Log.i(StringDecryptor.decrypt(-101035486836687L),
            StringDecryptor.decrypt(-101095616378831L) + slotId + StringDecryptor.decrypt(-101276005005263L)
            + accountId);
    }

    /**
     * Reports a {@link LoadAdError} to the {@link AdapterCallback} as no-fill
     * or as an error, by its code.
     */
    static void notifyLoadFailure(AdapterCallback callback, LoadAdError adError) {
        // Only NO_FILL becomes a no-fill, and every other code becomes an error; both carry the
        // describeLoadError text. The interstitial and rewarded callbacks use this.
        switch (adError.c()) {
            case NO_FILL -> callback.onNoFill(describeLoadError(adError));
            default -> callback.onError(describeLoadError(adError));
        }
    }

    static String describeLoadErrorCode(LoadAdError adError) {
        // Combines the code's constant name and its numeric value between fixed text pieces.
        return adError.c().name()
            + StringDecryptor.decrypt(-101722681604047L) + adError.c().getValue()
            + StringDecryptor.decrypt(-101731271538639L);
    }

    static String describeShowError(FullScreenContentError error) {
        // Joins the error's a() and c() values with fixed text for the show listener.
        return StringDecryptor.decrypt(-100945292523471L) + error.a()
            + StringDecryptor.decrypt(-101026896902095L) + error.c();
    }

    static String describeLoadError(LoadAdError adError) {
        // Wraps the code description and the error's d() value in fixed text. The result serves
        // both logs and callback messages.
        return StringDecryptor.decrypt(-100855098210255L) + describeLoadErrorCode(adError)
            + StringDecryptor.decrypt(-100936702588879L) + adError.d();
    }

    static void logLoadError(String slotId, String accountId, LoadAdError adError) {
        // Logged at warning level with the full description plus the error's e() value.
        Log.w(StringDecryptor.decrypt(-101327544612815L),
            StringDecryptor.decrypt(-101387674154959L) + slotId + StringDecryptor.decrypt(-101563767814095L)
            + accountId + StringDecryptor.decrypt(-101615307421647L) + describeLoadError(adError)
            + StringDecryptor.decrypt(-101653962127311L) + adError.e());
    }
}
