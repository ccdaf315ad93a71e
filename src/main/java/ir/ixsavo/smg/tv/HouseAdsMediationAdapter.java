/*
 * Bridges a house-ads SDK into the MediationAdapter contract, serving either a banner view or an
 * interstitial for one placement per load. load screens the request through the filter, rejects
 * blank placement ids, normalizes the format and routes it to loadBanner or loadInterstitial. Both
 * paths share one lazily built SDK and its single-thread executor. Each SDK callback checks the
 * destroyed flag and that its banner or controller is still the current one, so results from a
 * replaced or torn-down load are dropped. show works only through the interstitial controller and
 * is gated by showStarted, while destroy shuts the executor down and clears the SDK, executor,
 * banner, controller and callback references.
 */
package ir.ixsavo.smg.tv;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.ads.HouseAdsBaseUrlResolver;
import com.amazon.ads.HouseAdsSdk;
import com.amazon.ads.HouseAdsSdkConfig;
import com.amazon.ads.HouseBannerView;
import com.amazon.ads.HouseInterstitialController;
import com.amazon.ads.HouseInterstitialLifecycleListener;
import com.amazon.ads.mediation.AdLoadRequest;
import com.amazon.ads.mediation.AdapterCallback;
import com.amazon.ads.mediation.MediationAdapter;
import com.amazon.ads.mediation.MediationShowListener;
import com.amazon.ads.model.AdFormat;
import com.amazon.ads.model.HouseAd;
import com.amazon.ads.net.HouseAdRepository;

import app.strings.StringDecryptor;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import kotlin.Unit;

import functions.NoArgFunction;
import functions.OneArgFunction;

final class HouseAdsMediationAdapter implements MediationAdapter {

	/**
	 * Tested against each request before anything else; a false result ends the load with
	 * onNoFill.
	 */
	private final Predicate requestFilter;
	/**
	 * True while an interstitial show is in flight; show claims it with compareAndSet, and every
	 * exit of that show (close, show error, a false return, a runtime exception) sets it back.
	 */
	private final AtomicBoolean showStarted = new AtomicBoolean();
	/**
	 * Volatile so a destroy on one thread is seen by SDK callbacks running on another; once true
	 * it is never reset, and load then returns without calling the callback at all.
	 */
	private volatile boolean destroyed;

	private HouseAdsSdk sdk;
	private ExecutorService executor;
	private HouseInterstitialController interstitialController;
	/**
	 * Load callback of the interstitial that finished preloading; show forwards clicks to it, and
	 * it is cleared on no fill, error, close, show error and destroy.
	 */
	private AdapterCallback interstitialCallback;
	private HouseBannerView bannerView;

	HouseAdsMediationAdapter(Predicate requestFilter) {
		this.requestFilter = requestFilter;
	}

	@Override
	public String getProviderKey() {
		return StringDecryptor.decrypt(-107937499281359L);
	}

	@Override
	public void load(final Context context, AdLoadRequest request, final AdapterCallback callback) {
		// A destroyed adapter answers no request, neither with a fill nor with an error.
		if (destroyed) {
			return;
		}
		if (!requestFilter.test(request)) {
			callback.onNoFill(StringDecryptor.decrypt(-107963269085135L));
			return;
		}

		String placementId = request.getProviderPlacementId();
		// A null, empty or whitespace-only id is treated as an error rather than a no fill.
		if (placementId == null || placementId.trim().isEmpty()) {
			callback.onError(StringDecryptor.decrypt(-108044873463759L));
			return;
		}

		// Three format values lead to the banner path and two to the interstitial path; because
		// the format is normalized first, case and surrounding spaces in the request do not
		// matter, and any other value reports onError with the format appended.
		String format = normalizeFormat(request);
		if (StringDecryptor.decrypt(-108208082221007L).equals(format)
				|| StringDecryptor.decrypt(-108281096665039L).equals(format)
				|| StringDecryptor.decrypt(-108178017449935L).equals(format)) {
			loadBanner(context, placementId, format, callback);
		} else if (StringDecryptor.decrypt(-108302571501519L).equals(format)
				|| StringDecryptor.decrypt(-108358406076367L).equals(format)) {
			loadInterstitial(context, placementId, callback);
		} else {
			callback.onError(StringDecryptor.decrypt(-108397060782031L) + format);
		}
	}

	private void loadBanner(final Context context, String placementId, String format, final AdapterCallback callback) {
		// Only one banner is kept: the previous one is destroyed before its replacement is built,
		// and its late callbacks then fail the identity check below.
		if (bannerView != null) {
			bannerView.destroy();
		}
		final HouseBannerView banner = new HouseBannerView(context);
		boolean isRectangle = StringDecryptor.decrypt(-108525909800911L).equals(format)
				|| StringDecryptor.decrypt(-108598924244943L).equals(format);
		// Rectangle formats get a fixed 250 dp height and a 300 dp minimum width, so at density
		// 2.0 that is 500 px by 600 px; other formats take their height from the ad_banner_height
		// dimension.
		int height = isRectangle
				? dpToPx(context, 250)
				: context.getResources().getDimensionPixelSize(DimenResources.ad_banner_height);
		banner.setMinimumHeight(height);
		if (isRectangle) {
			banner.setMinimumWidth(dpToPx(context, 300));
		}
		// Width fills the parent while height is pinned to the same pixel value used for the
		// minimum height.
		banner.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				height
		));
		// Stored before load starts so that the callbacks below can compare against it.
		bannerView = banner;
		AdFormat adFormat = isRectangle ? AdFormat.MEDIUM_RECTANGLE : AdFormat.BANNER;
		banner.load(
				getOrCreateSdk(context),
				placementId,
				adFormat,
				0.01,
				true,
				new OneArgFunction<String, Unit>() {
					@Override
					public Unit invoke(String message) {
						// Events from a banner that a later load replaced, or that destroy
						// cleared, are dropped here.
						if (!destroyed && bannerView == banner) {
							callback.onNoFill(message);
						}
						return Unit.INSTANCE;
					}
				},
				new OneArgFunction<Throwable, Unit>() {
					@Override
					public Unit invoke(Throwable throwable) {
						if (!destroyed && bannerView == banner) {
							callback.onError(throwable.getMessage());
						}
						return Unit.INSTANCE;
					}
				},
				new HouseBannerView.RenderListener() {
					@Override
					public void onLoaded(HouseAd ad) {
						if (!destroyed && bannerView == banner) {
							callback.onLoaded();
						}
					}

					@Override
					public void onClick(HouseAd ad) {
						if (!destroyed && bannerView == banner) {
							callback.onClicked();
						}
					}
				}
		);
	}

	private void loadInterstitial(final Context context, String placementId, final AdapterCallback callback) {
		// Each load builds a new controller and makes it current; an earlier controller is not
		// destroyed, but its callbacks stop reaching the caller because they fail the identity
		// check.
		final HouseInterstitialController controller = new HouseInterstitialController(getOrCreateSdk(context));
		interstitialController = controller;
		controller.preload(
				context,
				placementId,
				0.01,
				new OneArgFunction<String, Unit>() {
					@Override
					public Unit invoke(String message) {
						if (!destroyed && interstitialController == controller) {
							// A failed preload forgets any earlier success so clicks no longer
							// reach a stale callback.
							interstitialCallback = null;
							callback.onNoFill(message);
						}
						return Unit.INSTANCE;
					}
				},
				new OneArgFunction<Throwable, Unit>() {
					@Override
					public Unit invoke(Throwable throwable) {
						if (!destroyed && interstitialController == controller) {
							interstitialCallback = null;
							callback.onError(throwable.getMessage());
						}
						return Unit.INSTANCE;
					}
				},
				new NoArgFunction() {
					@Override
					public Unit invoke() {
						if (!destroyed && interstitialController == controller) {
							// The callback is kept only on success, which later lets show route
							// clicks back to the load caller.
							interstitialCallback = callback;
							callback.onLoaded();
						}
						return Unit.INSTANCE;
					}
				}
		);
	}

	private HouseAdsSdk getOrCreateSdk(Context context) {
		// One SDK per adapter: the first load builds it and later loads reuse it until destroy
		// clears it.
		if (sdk != null) {
			return sdk;
		}
		// The application context is used so the SDK does not hold the activity or view context
		// passed to load.
		Context applicationContext = context.getApplicationContext();
		String baseUrl = HouseAdsBaseUrlResolver.INSTANCE.resolve(applicationContext, null);
		HouseAdsSdkConfig config = new HouseAdsSdkConfig(
				baseUrl,
				5_000,
				10_000,
				StringDecryptor.decrypt(-108620399081423L),
				StringDecryptor.decrypt(-108680528623567L),
				false,
				null,
				null,
				null
		);
		// The executor belongs to this adapter, and destroy is the only place that shuts it down.
		executor = SingleThreadExecutors.createExecutor();
		sdk = new HouseAdsSdk(config, new HouseAdRepository(config, executor));
		return sdk;
	}

	@Override
	public View view() {
		// Null before any banner load and after destroy; an interstitial load leaves it unchanged.
		return bannerView;
	}

	@Override
	public boolean show(Activity activity, MediationShowListener listener) {
		// Refuses when destroyed, when no interstitial load has started, or when another show
		// already holds showStarted.
		if (destroyed || interstitialController == null || !showStarted.compareAndSet(false, true)) {
			return false;
		}
		// Per-call flag so onShown fires once per show even when both onOpened and onImpression
		// arrive.
		final AtomicBoolean shown = new AtomicBoolean();
		try {
			boolean started = interstitialController.show(activity, new HouseInterstitialLifecycleListener() {
				@Override
				public void onOpened() {
					notifyShown();
				}

				@Override
				public void onImpression() {
					notifyShown();
				}

				@Override
				public void onClick() {
					// Clicks go to the load callback, not to the show listener.
					if (!destroyed && interstitialCallback != null) {
						interstitialCallback.onClicked();
					}
				}

				@Override
				public void onClosed() {
					// Released before the destroyed check, so the flag is cleared whatever state
					// the adapter is in.
					showStarted.set(false);
					if (!destroyed) {
						interstitialCallback = null;
						listener.onClosed();
					}
				}

				@Override
				public void onShowError(String message) {
					showStarted.set(false);
					if (!destroyed) {
						interstitialCallback = null;
						listener.onShowFailed(message);
					}
				}

				// Reports the first of opened/impression only once
				private void notifyShown() {
					if (!destroyed && shown.compareAndSet(false, true)) {
						listener.onShown();
					}
				}
			});
			// A refused show releases the claim so the caller may try again; a runtime exception
			// from the controller is handled the same way and reported as false.
			if (!started) {
				showStarted.set(false);
			}
			return started;
		} catch (RuntimeException ignored) {
			showStarted.set(false);
			return false;
		}
	}

	@Override
	public void destroy() {
		// Set first so callbacks arriving during teardown are already ignored.
		destroyed = true;
		final ExecutorService currentExecutor = executor;
		if (currentExecutor != null) {
			// shutdownNow discards queued work and interrupts the running task; work submitted
			// afterwards reaches the rejection handler from SingleThreadExecutors, which only logs
			// once.
			currentExecutor.shutdownNow();
			executor = null;
		}
		if (bannerView != null) {
			bannerView.destroy();
			bannerView = null;
		}
		interstitialController = null;
		interstitialCallback = null;
		sdk = null;
	}

	private static int dpToPx(Context context, int dp) {
		// Rounds to the nearest pixel: 300 dp at density 1.5 gives 450 px, and 250 dp at 1.25
		// gives 312.5, rounded to 313.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	private static String normalizeFormat(AdLoadRequest request) {
		String format = request.getFormat();
		// A missing format falls back to a fixed default string rather than an error.
		if (format == null) {
			return StringDecryptor.decrypt(-108706298427343L);
		}
		// Locale.ROOT keeps upper-casing independent of the device language, so " abc " always
		// becomes "ABC".
		return format.trim().toUpperCase(Locale.ROOT);
	}
}
