/*
 * Shows one fullscreen house ad and reports its lifecycle. onCreate looks up a registry entry by
 * token, builds a FrameLayout root, adds either an image or a WebView creative, then overlays a
 * close button and registers a back handler. Impression, click, close and error each go out as an
 * SDK beacon plus a listener callback. dismissAllowed gates both the close button and back.
 * clickTracked and the entry's impressionTracked flag keep clicks and impressions to one each.
 * Close and error paths remove the registry entry and finish. onDestroy removes it too, except
 * during a configuration change.
 */
package com.amazon.ads.device.ads

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.strings.StringTable.decode
import com.amazon.ads.HouseAdsSdk
import com.amazon.ads.HouseFullscreenRegistry
import com.amazon.ads.HouseInterstitialLifecycleListener
import com.amazon.ads.R
import com.amazon.ads.internal.HouseAdsLogger
import com.amazon.ads.internal.HouseAdsWebViewConfigurer
import com.amazon.ads.internal.HouseAdsWebViewNavigation
import com.amazon.ads.model.CreativeType
import com.amazon.ads.model.HouseAd
import com.amazon.ads.render.NetworkImageLoader

/**
 * Fullscreen interstitial container hosting either an image ad (ImageView) or an HTML creative
 * (WebView). Dispatches [HouseInterstitialLifecycleListener] callbacks
 * and emits the matching impression/click/close/error beacons via [HouseAdsSdk].
 *
 * The ad, its config and the listener are looked up in [HouseFullscreenRegistry] by the
 * token passed as an intent extra.
 *
 * The image path loads the creative through [com.amazon.ads.render.NetworkImageLoader];
 * the HTML path loads [HouseAd.assetUrl] directly and hands navigations that should not stay
 * in the WebView over to the click handling.
 */
internal class DTBInterstitialActivity : AppCompatActivity() {

  companion object {
    /** Intent extra carrying the registry token used to look up the ad + listener. */
    @JvmField
    val EXTRA_REGISTRY_TOKEN: String = decode(-160696669134648L)
  }

  private lateinit var root: FrameLayout
  /**
   * Runs the delayed close-button reveal; onDestroy clears every pending callback so the reveal
   * never touches a destroyed activity.
   */
  private val mainHandler = Handler(Looper.getMainLooper())

  /**
   * Once set, later taps or navigations are ignored entirely, including opening the click URL.
   */
  private var clickTracked = false
  /**
   * True at once when closeDelaySeconds <= 0, otherwise flipped by the delayed reveal in
   * addCloseButton.
   */
  private var dismissAllowed = false
  /**
   * Set only on the HTML path, so onDestroy can stop and destroy the WebView.
   */
  private var currentWebView: WebView? = null

  private lateinit var registryToken: String
  private var registryEntry: HouseFullscreenRegistry.Entry? = null
  private lateinit var sdk: HouseAdsSdk

  override fun onCreate(savedInstanceState: Bundle?) {
    // Content draws behind the system bars, which is why the close button's margins are later
    // extended by the bar insets.
    enableEdgeToEdge()
    super.onCreate(savedInstanceState)

    val token = intent.getStringExtra(decode(-158506235813688L)) ?: decode(-159275034959672L)
    // Assigned before the missing-entry check so onDestroy can still read this lateinit field
    // after the early finish.
    registryToken = token
    val entry = HouseFullscreenRegistry.get(token)
    registryEntry = entry

    // With no entry the activity finishes before sdk is initialized and without any listener
    // callback.
    if (entry == null) {
      finish()
      return
    }
    requireNotNull(entry) { decode(-159210610450232L) }

    val ad = entry.ad
    sdk = HouseAdsSdk(entry.config)
    // For example, a delay of 0 allows dismissal immediately, while 5 keeps the button hidden and
    // back inert for 5000 ms.
    dismissAllowed = ad.closeDelaySeconds <= 0

    root = FrameLayout(this).apply {
      setBackgroundColor(parseColor(ad.backgroundColor))
    }
    setContentView(root)

    // The creative view is added before the close button, so the button is drawn above it in the
    // FrameLayout.
    when (ad.creativeType) {
      CreativeType.IMAGE -> showImage(ad.assetUrl, ad.clickUrl, ad.adId, ad.placementId)
      CreativeType.HTML -> showHtml(ad.assetUrl, ad.clickUrl, ad.adId, ad.placementId)
    }

    addCloseButton(ad.adId, ad.placementId, ad.closeDelaySeconds)

    // The callback is always enabled, so back is consumed; when back is disabled or the delay is
    // still running, pressing back does nothing.
    onBackPressedDispatcher.addCallback(this) {
      if (ad.backEnabled && dismissAllowed) {
        closeAd(ad.adId, ad.placementId)
      }
    }

    // Fires once the views exist, before the image or page has actually loaded.
    entry.listener?.onOpened()
  }

  override fun onDestroy() {
    mainHandler.removeCallbacksAndMessages(null)
    currentWebView?.let {
      it.stopLoading()
      // Swapping in a plain client stops the anonymous client from firing impression or error
      // callbacks during teardown.
      it.webViewClient = WebViewClient()
      it.destroy()
    }
    currentWebView = null
    super.onDestroy()
    // On rotation the recreated activity needs the same token to find its entry again, so the
    // entry is only dropped on a real destroy.
    if (!isChangingConfigurations) {
      HouseFullscreenRegistry.remove(registryToken)
    }
  }

  private fun showImage(imageUrl: String, clickUrl: String, adId: String, placementId: String) {
    HouseAdsLogger.d(
      decode(-159356639338296L) +
        imageUrl +
        decode(-158940027510584L) +
        placementId +
        decode(-159150480908088L) +
        adId +
        ")"
    )
    val imageView = ImageView(this).apply {
      layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
      )
      scaleType = ImageView.ScaleType.FIT_CENTER
    }
    root.addView(imageView)

    // On success the bitmap is applied on the UI thread; on failure the error path reports and
    // finishes the activity.
    NetworkImageLoader.load(this, sdk.config, imageUrl) { result ->
      if (result.isSuccess) {
        val bitmap = result.getOrThrow()
        runOnUiThread {
          HouseAdsLogger.d(
            decode(-160421791227704L) +
              bitmap.width +
              decode(-160228517699384L) +
              bitmap.height +
              decode(-160185568026424L) +
              placementId +
              decode(-160121143516984L) +
              adId +
              ")"
          )
          imageView.setImageBitmap(bitmap)
          imageView.requestLayout()
          imageView.invalidate()
          // The click listener is attached only after the bitmap shows, so taps before load do
          // nothing.
          trackImpressionOnce(adId, placementId)
          imageView.setOnClickListener { onAdClicked(adId, placementId, clickUrl) }
        }
      }
      result.exceptionOrNull()?.let { t ->
        handleShowError(adId, placementId, t.message ?: decode(-160464740900664L), t)
      }
    }
  }

  private fun showHtml(htmlUrl: String, clickUrl: String, adId: String, placementId: String) {
    // Shared by the client callbacks: after the first main-frame failure, no impression is counted
    // and no second error is reported.
    var pendingCreativeError = false
    val webView = WebView(this).apply {
      layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
      )
      HouseAdsWebViewConfigurer.apply(this)
      webViewClient = object : WebViewClient() {
        private var tracked = false

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
          // Subframe and resource navigations always stay inside the WebView.
          if (request?.isForMainFrame != true) return false
          return handleHtmlNavigation(
            url = request.url?.toString(),
            assetUrl = htmlUrl,
            fallbackClickUrl = clickUrl,
            adId = adId,
            placementId = placementId
          )
        }

        override fun onPageFinished(view: WebView?, url: String?) {
          if (pendingCreativeError) return
          if (!tracked) {
            tracked = true
            trackImpressionOnce(adId, placementId)
          }
        }

        override fun onReceivedError(
          view: WebView?,
          request: WebResourceRequest?,
          error: WebResourceError?
        ) {
          // Subresource failures are ignored; only a failed main document aborts the ad.
          if (request?.isForMainFrame != true || pendingCreativeError) return
          pendingCreativeError = true
          handleShowError(
            adId,
            placementId,
            decode(-161598612266808L) +
              (error?.errorCode ?: 0) +
              ':' +
              (error?.description ?: decode(-161525597822776L))
          )
        }

        override fun onReceivedHttpError(
          view: WebView?,
          request: WebResourceRequest?,
          errorResponse: WebResourceResponse?
        ) {
          if (request?.isForMainFrame != true || pendingCreativeError) return
          pendingCreativeError = true
          handleShowError(
            adId,
            placementId,
            decode(-161396748803896L) +
              (errorResponse?.statusCode ?: 0)
          )
        }
      }
      loadUrl(htmlUrl)
    }
    currentWebView = webView
    root.addView(webView)
  }

  private fun onAdClicked(adId: String, placementId: String, clickUrl: String) {
    if (clickTracked) return
    clickTracked = true
    sdk.trackClick(this@DTBInterstitialActivity, adId, placementId)
    registryEntry?.listener?.onClick()
    openExternal(clickUrl)
  }

  /**
   * Returns true when the navigation was handled as an ad click; false when the WebView
   * should load the URL itself.
   */
  private fun handleHtmlNavigation(
    url: String?,
    assetUrl: String,
    fallbackClickUrl: String,
    adId: String,
    placementId: String
  ): Boolean {
    return when {
      // Navigations the helper keeps in the WebView load normally; any other URL becomes the click
      // target, falling back to the ad's click URL when the URL is null.
      HouseAdsWebViewNavigation.shouldLoadInWebView(url, assetUrl) -> false
      else -> {
        onAdClicked(adId, placementId, url ?: fallbackClickUrl)
        true
      }
    }
  }

  private fun trackImpressionOnce(adId: String, placementId: String) {
    val entry = registryEntry ?: return
    // The flag is an atomic on the registry entry rather than a field on the activity, so only the
    // first caller sends the beacon and onImpression.
    if (entry.impressionTracked.compareAndSet(false, true)) {
      sdk.trackImpression(this, adId, placementId)
      entry.listener?.onImpression()
    }
  }

  private fun addCloseButton(adId: String, placementId: String, closeDelaySeconds: Int) {
    val closeButton = AppCompatImageButton(this).apply {
      setImageResource(R.drawable.house_ads_ic_close)
      contentDescription = getString(R.string.house_ads_close)
      // Sizes are in dp scaled by density; at density 2.0 this is 80 px square, with 10 px
      // padding.
      val size = (40 * resources.displayMetrics.density).toInt()
      layoutParams = FrameLayout.LayoutParams(size, size)
      background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(android.graphics.Color.parseColor(decode(-159537027964728L)))
      }
      scaleType = ImageView.ScaleType.CENTER
      val pad = (5 * resources.displayMetrics.density).toInt()
      setPadding(pad, pad, pad, pad)
      elevation = 6f * resources.displayMetrics.density
    }
    val baseMargin = (24 * resources.displayMetrics.density).toInt()
    val lp = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.WRAP_CONTENT,
      FrameLayout.LayoutParams.WRAP_CONTENT,
      Gravity.TOP or Gravity.END
    ).apply {
      topMargin = baseMargin
      marginEnd = baseMargin
    }
    closeButton.setOnClickListener { closeAd(adId, placementId) }
    // Alpha, enabled and visibility are all cleared so the hidden button can neither be seen nor
    // tapped.
    if (!dismissAllowed) {
      closeButton.alpha = 0f
      closeButton.isEnabled = false
      closeButton.visibility = View.INVISIBLE
    }
    root.addView(closeButton, lp)

    // Each inset pass recomputes from baseMargin rather than adding to the current margin; at
    // density 2.0 with a 60 px status bar, topMargin becomes 48 + 60 = 108.
    ViewCompat.setOnApplyWindowInsetsListener(closeButton) { view, insets ->
      val b = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      (view.layoutParams as FrameLayout.LayoutParams).apply {
        topMargin = baseMargin + b.top
        marginEnd = baseMargin + b.right
        view.layoutParams = this
      }
      insets
    }
    ViewCompat.requestApplyInsets(closeButton)

    if (!dismissAllowed && closeDelaySeconds > 0) {
      // The multiplication uses Long milliseconds, so 3 seconds gives a 3000 ms delay.
      mainHandler.postDelayed({
        dismissAllowed = true
        closeButton.visibility = View.VISIBLE
        closeButton.isEnabled = true
        // The alpha fade runs after visibility and enabled are restored, so the button is tappable
        // while it fades in.
        closeButton.animate().alpha(1f).setDuration(150L).start()
      }, closeDelaySeconds * 1000L)
    }
  }

  /**
   * The close beacon and onClosed run before the entry is removed, while the listener is still
   * reachable through registryEntry.
   */
  private fun closeAd(adId: String, placementId: String) {
    sdk.trackClose(this, adId, placementId)
    registryEntry?.listener?.onClosed()
    HouseFullscreenRegistry.remove(registryToken)
    finish()
  }

  private fun handleShowError(
    adId: String,
    placementId: String,
    errorMessage: String,
    cause: Throwable? = null
  ) {
    HouseAdsLogger.w(
      decode(-159038811758392L) +
        placementId +
        decode(-159975114628920L) +
        adId +
        decode(-159940754890552L) +
        errorMessage,
      cause
    )
    // The error message goes into both the SDK error beacon and onShowError, then the entry is
    // removed and the activity finishes.
    sdk.trackError(this, placementId, errorMessage, adId)
    registryEntry?.listener?.onShowError(errorMessage)
    HouseFullscreenRegistry.remove(registryToken)
    finish()
  }

  /**
   * When no app can handle the URL, nothing happens; the click has already been tracked and
   * reported by then.
   */
  private fun openExternal(url: String) {
    try {
      startActivity(Intent(decode(-159627222277944L), Uri.parse(url)))
    } catch (_: ActivityNotFoundException) {
    }
  }

  private fun parseColor(value: String?): Int = runCatching {
    // A null or unparseable color string yields black instead of crashing onCreate.
    android.graphics.Color.parseColor(value ?: decode(-160301532143416L))
  }.getOrDefault(android.graphics.Color.BLACK)
}
