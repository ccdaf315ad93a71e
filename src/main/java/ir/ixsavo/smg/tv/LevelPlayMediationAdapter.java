/*
 * Adapts LevelPlay banners and interstitials to the MediationAdapter contract. load checks the
 * gate, placement id and Activity, waits for LevelPlayInitializer, then dispatches on the
 * normalized format to loadBanner or loadInterstitial. The LevelPlay listeners forward to the
 * AdapterCallback only while the adapter is not destroyed, and load results only if they come from
 * the current banner or interstitial. show plays the loaded interstitial at most once per adapter
 * and sends display results to the MediationShowListener. view exposes the banner, and pause and
 * resume toggle its auto-refresh.
 */
package ir.ixsavo.smg.tv;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.ads.mediation.AdLoadRequest;
import com.amazon.ads.mediation.AdapterCallback;
import com.amazon.ads.mediation.MediationAdapter;
import com.amazon.ads.mediation.MediationShowListener;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import app.strings.StringDecryptor;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

final class LevelPlayMediationAdapter implements MediationAdapter {

    private final BooleanSupplier canLoad;
    /**
     * Makes show succeed at most once over the adapter's lifetime; it is never reset.
     */
    private final AtomicBoolean showStarted = new AtomicBoolean();
    /**
     * Once destroy sets this, load returns without any callback and the listeners drop their
     * events.
     */
    private boolean destroyed;
    private LevelPlayBannerAdView bannerView;
    private LevelPlayInterstitialAd interstitialAd;
    private MediationShowListener showListener;

    LevelPlayMediationAdapter(final BooleanSupplier canLoad) {
        this.canLoad = canLoad;
    }

    /**
     * Replaces any previous banner: the old view is destroyed, and bannerView points to the new
     * one before loading, so late events from the old view fail the identity check.
     */
    private void loadBanner(final Activity activity, final String adUnitId, final String format, final AdapterCallback callback) {
        if (bannerView != null) {
            bannerView.destroy();
        }
        // Two format values select MEDIUM_RECTANGLE; any other format that reaches here gets
        // BANNER.
        final boolean medium = StringDecryptor.decrypt(-96800649082831L).equals(format)
                || StringDecryptor.decrypt(-96873663526863L).equals(format);
        final LevelPlayAdSize size = medium ? LevelPlayAdSize.MEDIUM_RECTANGLE : LevelPlayAdSize.BANNER;
        final LevelPlayBannerAdView.Config config = new LevelPlayBannerAdView.Config.Builder()
                .setAdSize(size)
                .build();
        final LevelPlayBannerAdView banner = new LevelPlayBannerAdView(activity, adUnitId, config);
        // Full width, with height taken from the content.
        banner.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        banner.setBannerListener(new LevelPlayBannerAdViewListener() {
            @Override
            public void onAdLoaded(final LevelPlayAdInfo info) {
                // Drops events from a replaced banner or from a destroyed adapter.
                if (destroyed || bannerView != banner) {
                    return;
                }
                callback.onLoaded();
            }

            @Override
            public void onAdLoadFailed(final LevelPlayAdError error) {
                if (destroyed || bannerView != banner) {
                    return;
                }
                callback.onNoFill(error.getErrorMessage());
            }

            @Override
            public void onAdDisplayed(final LevelPlayAdInfo info) {
            }

            @Override
            public void onAdDisplayFailed(final LevelPlayAdInfo info, final LevelPlayAdError error) {
            }

            @Override
            public void onAdClicked(final LevelPlayAdInfo info) {
                if (destroyed || bannerView != banner) {
                    return;
                }
                callback.onClicked();
            }

            @Override
            public void onAdExpanded(final LevelPlayAdInfo info) {
            }

            @Override
            public void onAdCollapsed(final LevelPlayAdInfo info) {
            }

            @Override
            public void onAdLeftApplication(final LevelPlayAdInfo info) {
            }
        });
        bannerView = banner;
        banner.loadAd();
    }

    /**
     * Overwriting interstitialAd makes the previous ad's load events fail the identity check.
     * Display, click and close events check only destroyed.
     */
    private void loadInterstitial(final String adUnitId, final AdapterCallback callback) {
        final LevelPlayInterstitialAd ad = new LevelPlayInterstitialAd(adUnitId);
        ad.setListener(new LevelPlayInterstitialAdListener() {
            @Override
            public void onAdLoaded(final LevelPlayAdInfo info) {
                if (destroyed || interstitialAd != ad) {
                    return;
                }
                callback.onLoaded();
            }

            @Override
            public void onAdLoadFailed(final LevelPlayAdError error) {
                if (destroyed || interstitialAd != ad) {
                    return;
                }
                // Clearing the reference makes show return false until a new load.
                interstitialAd = null;
                callback.onNoFill(error.getErrorMessage());
            }

            @Override
            public void onAdInfoChanged(final LevelPlayAdInfo info) {
            }

            @Override
            public void onAdDisplayed(final LevelPlayAdInfo info) {
                if (destroyed || showListener == null) {
                    return;
                }
                showListener.onShown();
            }

            @Override
            public void onAdDisplayFailed(final LevelPlayAdError error, final LevelPlayAdInfo info) {
                if (destroyed) {
                    return;
                }
                // A failed display drops the ad and reports the failure once. The listener is then
                // detached, so no onClosed follows for this show.
                interstitialAd = null;
                if (showListener != null) {
                    showListener.onShowFailed(error.getErrorMessage());
                    showListener = null;
                }
            }

            @Override
            public void onAdClicked(final LevelPlayAdInfo info) {
                if (destroyed) {
                    return;
                }
                callback.onClicked();
            }

            @Override
            public void onAdClosed(final LevelPlayAdInfo info) {
                if (destroyed) {
                    return;
                }
                // After closing, the ad cannot be shown again, and the show listener gets onClosed
                // once before it is detached.
                interstitialAd = null;
                if (showListener != null) {
                    showListener.onClosed();
                    showListener = null;
                }
            }
        });
        interstitialAd = ad;
        ad.loadAd();
    }

    /**
     * A null format falls back to a fixed default. Otherwise the format is trimmed and upper-cased
     * with Locale.ROOT, so matching does not depend on the device locale.
     */
    private static String normalizeFormat(final com.amazon.ads.mediation.AdLoadRequest request) {
        final String format = request.getFormat();
        return format == null ? StringDecryptor.decrypt(-96895138363343L) : format.trim().toUpperCase(Locale.ROOT);
    }

    @Override
    public void destroy() {
        destroyed = true;
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        interstitialAd = null;
        showListener = null;
    }

    @Override
    public String getProviderKey() {
        return StringDecryptor.decrypt(-96392627189711L);
    }

    /**
     * Validation failures report synchronously: a closed gate gives onNoFill, and a blank
     * placement id or a non-Activity context gives onError. Otherwise the result arrives after
     * LevelPlay initialization.
     */
    @Override
    public void load(final Context context, final com.amazon.ads.mediation.AdLoadRequest request, final AdapterCallback callback) {
        if (destroyed) {
            return;
        }
        if (!canLoad.getAsBoolean()) {
            callback.onNoFill(StringDecryptor.decrypt(-96439871829967L));
            return;
        }
        final String adUnitId = request.getProviderPlacementId();
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            callback.onError(StringDecryptor.decrypt(-96521476208591L));
            return;
        }
        // The Activity is required for every format, even though only banners use it.
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            callback.onError(StringDecryptor.decrypt(-96646030260175L));
            return;
        }
        LevelPlayInitializer.initialize(context, new LevelPlayInitializer.InitCallback() {
            @Override
            public void onInitialized() {
                // The adapter may have been destroyed while initialization was pending.
                if (destroyed) {
                    return;
                }
                final String format = normalizeFormat(request);
                // Dispatch on the normalized ad format
                switch (format.hashCode()) {
                    // Each case checks the hash first and then the full string, so a hash match
                    // with a different string falls through to the error below. Three formats lead
                    // to loadBanner and two to loadInterstitial.
                    case -1372958932:
                        if (format.equals(StringDecryptor.decrypt(-863964592079L))) {
                            loadInterstitial(adUnitId, callback);
                            return;
                        }
                        break;
                    case -96588539:
                        if (format.equals(StringDecryptor.decrypt(-769475311567L))) {
                            loadBanner(activity, adUnitId, format, callback);
                            return;
                        }
                        break;
                    case 2374915:
                        if (format.equals(StringDecryptor.decrypt(-842489755599L))) {
                            loadBanner(activity, adUnitId, format, callback);
                            return;
                        }
                        break;
                    case 1951953708:
                        if (format.equals(StringDecryptor.decrypt(-739410540495L))) {
                            loadBanner(activity, adUnitId, format, callback);
                            return;
                        }
                        break;
                    case 1979871688:
                        if (format.equals(StringDecryptor.decrypt(-919799166927L))) {
                            loadInterstitial(adUnitId, callback);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // Any format not matched above ends here, with the format appended to the error.
                callback.onError(StringDecryptor.decrypt(-958453872591L) + format);
            }

            @Override
            public void onInitializationFailed(final String message) {
                if (!destroyed) {
                    callback.onError(StringDecryptor.decrypt(-1087302891471L) + message);
                }
            }
        });
    }

    @Override
    public void pause() {
        // Only the banner auto-refreshes; interstitials are unaffected.
        if (bannerView != null) {
            bannerView.pauseAutoRefresh();
        }
    }

    @Override
    public void resume() {
        if (bannerView != null) {
            bannerView.resumeAutoRefresh();
        }
    }

    /**
     * Returns false without calling the listener when the adapter is destroyed, when no ready ad
     * is loaded, or when a show has already started. Only the first successful show keeps the
     * listener.
     */
    @Override
    public boolean show(final Activity activity, final MediationShowListener listener) {
        if (destroyed) {
            return false;
        }
        final LevelPlayInterstitialAd ad = interstitialAd;
        if (ad == null || !ad.isAdReady()) {
            return false;
        }
        if (!showStarted.compareAndSet(false, true)) {
            return false;
        }
        showListener = listener;
        ad.showAd(activity);
        return true;
    }

    @Override
    public View view() {
        // Null until a banner load starts and again after destroy; interstitial loads do not
        // change it.
        return bannerView;
    }
}
