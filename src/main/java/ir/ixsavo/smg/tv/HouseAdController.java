package ir.ixsavo.smg.tv;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.amazon.ads.HouseAdsBaseUrlResolver;
import com.amazon.ads.HouseAdsSdk;
import com.amazon.ads.HouseAdsSdkConfig;
import com.amazon.ads.HouseBannerView;
import com.amazon.ads.HouseInterstitialController;
import com.amazon.ads.model.AdFormat;
import com.amazon.ads.model.HouseAd;
import com.amazon.ads.net.HouseAdRepository;

import app.strings.StringDecryptor;

import java.util.concurrent.ExecutorService;

/**
 * Coordinates house ads from one shared SDK instance: two independently preloaded interstitial
 * slots and one replaceable banner. Each slot has loading and ready flags. The load methods set
 * loading, and the handler classes in this package settle both flags on the main thread when the
 * SDK reports back. Show methods only proceed while ready is true. The banner is kept in
 * bannerView, which banner handlers compare with their own view to discard events from replaced
 * banners. destroy sets a volatile flag that every load, show and main-thread path checks, then
 * stops the executor and removes the banner.
 */
final class HouseAdController {

    private static final String constantOne =
    StringDecryptor.decrypt(-98239463126991L);

    private static final String constantTwo =
    StringDecryptor.decrypt(-98321067505615L);

    private static final String constantThree =
    StringDecryptor.decrypt(-98415556786127L);

    private static final String constantFour =
    StringDecryptor.decrypt(-98522930968527L);

    /**
     * Callbacks for one interstitial slot; the handler classes call them through runOnMainThread
     * after updating that slot's flags.
     */
    interface InterstitialListener {
        void onLoaded();
        void onNoFill(String message);
        void onError(Throwable throwable);
        void onOpened();
        void onClosed();
        void onClick();
        void onImpression();
        void onShowError(String message);
    }

    /**
     * onNoFill and onError arrive via the main thread, while onLoaded and onClick are called on
     * whatever thread the banner's render listener uses.
     */
    interface BannerListener {
        void onLoaded(HouseAd ad);
        void onNoFill(String message);
        void onError(Throwable throwable);
        void onClick(HouseAd ad);
    }

    /**
     * Bound to the main looper; runOnMainThread and destroy also compare against its looper to
     * detect that the caller is already on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor;
    private final Context appContext;
    private final HouseAdsSdk adsSdk;
    private final HouseInterstitialController firstInterstitial;
    private final HouseInterstitialController secondInterstitial;
    private final String firstPlacementId;
    private final String secondPlacementId;

    /**
     * The banner currently owned by the controller, or null; banner handlers compare it by
     * identity with the view they were built for.
     */
    HouseBannerView bannerView;
    /**
     * Loading is true from the start of a preload until a loaded, no-fill or error callback; ready
     * is true from a successful load until the ad opens, closes, fails to show, or destroy runs.
     */
    boolean firstInterstitialLoading;
    boolean firstInterstitialReady;
    boolean secondInterstitialLoading;
    boolean secondInterstitialReady;
    /**
     * Volatile so a destroy on one thread is seen by callbacks and posted actions running on
     * another; it never goes back to false.
     */
    volatile boolean destroyed;

    /**
     * Uses the same placement id for both interstitial slots.
     */
    HouseAdController(Context context, String placementId) {
        this(context, placementId, placementId);
    }

    private HouseAdController(
            Context context,
            String firstPlacementId,
            String secondPlacementId
    ) {
        // The application context is what the base URL resolver receives; the ids must be non-null
        // because trim is called on them.
        appContext = context.getApplicationContext();
        // Blank placement ids fall back to built-in defaults
        this.firstPlacementId = firstPlacementId.trim().isEmpty()
                ? StringDecryptor.decrypt(-97762721757135L)
                : firstPlacementId;
        this.secondPlacementId = secondPlacementId.trim().isEmpty()
                ? StringDecryptor.decrypt(-97870095939535L)
                : secondPlacementId;
        String baseUrl = HouseAdsBaseUrlResolver.INSTANCE.resolve(appContext, null);
        HouseAdsSdkConfig config = new HouseAdsSdkConfig(
                baseUrl,
                5000,
                10000,
                StringDecryptor.decrypt(-97977470121935L),
                StringDecryptor.decrypt(-98037599664079L),
                false,
                null,
                null,
                null
        );
        // One executor backs the repository for all ad requests and is shut down by destroy.
        executor = SingleThreadExecutors.createExecutor();
        adsSdk = new HouseAdsSdk(config, new HouseAdRepository(config, executor));
        // Each slot gets its own interstitial controller over the shared SDK, so the first and
        // second slots load and show separately.
        firstInterstitial = new HouseInterstitialController(adsSdk);
        secondInterstitial = new HouseInterstitialController(adsSdk);
    }

    // Runs the action on the main thread, skipping it once the controller is destroyed
    final void runOnMainThread(Runnable action) {
        if (destroyed) {
            return;
        }
        // Already on the main looper: the action runs synchronously, so its effects are visible
        // when this method returns.
        if (Looper.myLooper() == mainHandler.getLooper()) {
            action.run();
            return;
        }
        // destroyed is checked again when the posted action runs, because destroy may happen
        // between posting and execution.
        mainHandler.post(() -> {
            if (!destroyed) {
                action.run();
            }
        });
    }

    void destroy() {
        // Repeated calls return at once, so shutdown and banner removal happen only once.
        if (destroyed) {
            return;
        }
        destroyed = true;
        // shutdownNow attempts to stop running repository tasks and drops queued ones.
        executor.shutdownNow();
        // removeBanner touches views, so it runs on the main thread. It is posted directly rather
        // than via runOnMainThread, which would skip it because destroyed is already true.
        if (Looper.myLooper() == mainHandler.getLooper()) {
            removeBanner();
        } else {
            mainHandler.post(this::removeBanner);
        }
        // Flags are cleared so isSecondInterstitialReady and the show methods report nothing
        // available.
        firstInterstitialLoading = false;
        firstInterstitialReady = false;
        secondInterstitialLoading = false;
        secondInterstitialReady = false;
    }

    /**
     * False after destroy even if the flag was set.
     */
    boolean isSecondInterstitialReady() {
        return !destroyed && secondInterstitialReady;
    }

    /**
     * If the slot is already ready, the listener gets onLoaded on the main thread without a
     * reload. If a preload is in flight, the call returns silently and only the listener from the
     * original call is wired to its handlers. Otherwise a new preload starts.
     */
    void loadFirstInterstitial(
            Context context,
            InterstitialListener listener
    ) {
        if (destroyed) {
            return;
        }
        if (firstInterstitialReady) {
            runOnMainThread(listener::onLoaded);
            return;
        }
        if (firstInterstitialLoading) {
            return;
        }
        // Set before preload so a repeated call during loading hits the in-flight check instead of
        // starting a second preload.
        firstInterstitialLoading = true;
        // All three handlers share this listener; whichever one the SDK fires decides the final
        // flag values.
        firstInterstitial.preload(
                context,
                firstPlacementId,
                0.01,
                new FirstInterstitialNoFillHandler(this, listener),
                new FirstInterstitialErrorHandler(this, listener),
                new FirstInterstitialLoadedHandler(this, listener));
    }

    /**
     * Same flow as loadFirstInterstitial, using the second slot's flags, controller and placement
     * id.
     */
    void loadSecondInterstitial(
            Context context,
            InterstitialListener listener
    ) {
        if (destroyed) {
            return;
        }
        if (secondInterstitialReady) {
            runOnMainThread(listener::onLoaded);
            return;
        }
        if (secondInterstitialLoading) {
            return;
        }
        secondInterstitialLoading = true;
        secondInterstitial.preload(
                context,
                secondPlacementId,
                0.01,
                new SecondInterstitialNoFillHandler(this, listener),
                new SecondInterstitialErrorHandler(this, listener),
                new SecondInterstitialLoadedHandler(this, listener));
    }

    /**
     * Returns false without showing when destroyed or not ready; otherwise returns what the
     * interstitial controller's show reports.
     */
    boolean showFirstInterstitial(
            Context context,
            InterstitialListener listener
    ) {
        if (destroyed || !firstInterstitialReady) {
            return false;
        }
        boolean opened = firstInterstitial.show(
                context,
                new FirstInterstitialLifecycleListener(this, listener));
        // Flags clear only when show reports that it opened; on false the slot stays ready, so a
        // later show call is still allowed.
        if (opened) {
            firstInterstitialReady = false;
            firstInterstitialLoading = false;
        }
        return opened;
    }

    /**
     * Mirror of showFirstInterstitial for the second slot and its lifecycle listener.
     */
    boolean showSecondInterstitial(
            Context context,
            InterstitialListener listener
    ) {
        if (destroyed || !secondInterstitialReady) {
            return false;
        }
        boolean opened = secondInterstitial.show(
                context,
                new SecondInterstitialLifecycleListener(this, listener));
        if (opened) {
            secondInterstitialReady = false;
            secondInterstitialLoading = false;
        }
        return opened;
    }

    /**
     * Uses a built-in banner placement id and AdFormat.BANNER rather than the ids given to the
     * constructor.
     */
    void showBanner(
            Activity activity,
            ViewGroup container,
            BannerListener listener
    ) {
        placeBannerAd(activity, container, StringDecryptor.decrypt(-98063369467855L), AdFormat.BANNER, listener);
    }

    private void placeBannerAd(
            Activity activity,
            ViewGroup container,
            String placementId,
            AdFormat adFormat,
            BannerListener listener
    ) {
        // The whole placement runs on the main thread since it creates and attaches views; it is
        // skipped entirely after destroy.
        runOnMainThread(() -> {
            // The old banner is destroyed and bannerView cleared first, so any late callbacks from
            // it fail the handlers' identity check.
            removeBanner();
            HouseBannerView newBanner = new HouseBannerView(activity);
            newBanner.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // bannerView is assigned before load so callbacks from the new banner pass the
            // identity check.
            bannerView = newBanner;
            // Every existing child of the container is removed, including views this controller
            // did not add.
            container.removeAllViews();
            container.addView(newBanner);
            // Each handler captures newBanner, the view it compares against bannerView.
            newBanner.load(
                    adsSdk,
                    placementId,
                    adFormat,
                    0.01,
                    true,
                    new BannerNoFillHandler(this, newBanner, listener),
                    new BannerErrorHandler(this, newBanner, listener),
                    new BannerRenderCallback(this, newBanner, listener));
        });
    }

    /**
     * Does nothing when there is no banner; otherwise destroys the view, detaches it from its
     * parent if it has one, and sets bannerView to null.
     */
    private void removeBanner() {
        HouseBannerView currentBanner = bannerView;
        if (currentBanner == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentBanner.getParent();
        currentBanner.destroy();
        if (parent != null) {
            parent.removeView(currentBanner);
        }
        bannerView = null;
    }
}
