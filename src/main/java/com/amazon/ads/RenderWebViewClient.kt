/*
 * Handles one banner load in a WebView. The first finished page counts as loaded and as an
 * impression. Main-frame network or HTTP failures go to failMainFrameLoad, and main-frame
 * navigations away from the creative become one tracked click that opens externally. Each path
 * first checks that loadToken still equals the banner's activeLoadToken and that the same ad is
 * still shown, so callbacks from a superseded load do nothing. The BooleanRef flags are shared
 * with the caller.
 */
package com.amazon.ads

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.strings.StringTable
import com.amazon.ads.internal.HouseAdsWebViewNavigation
import com.amazon.ads.model.HouseAd
import kotlin.jvm.internal.Ref
import functions.ErrorCallback

internal class RenderWebViewClient(
    private val loadToken: Long,
    private val banner: HouseBannerView,
    private val ad: HouseAd,
    private val clickTracked: Ref.BooleanRef,
    private val sdk: HouseAdsSdk,
    private val webView: WebView,
    private val renderListener: HouseBannerView.RenderListener?,
    private val mainFrameFailed: Ref.BooleanRef,
    private val onError: ErrorCallback,
    private val tracked: Ref.BooleanRef
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        // Runs at most once per load: tracked is set below, and a failed main frame blocks it
        // entirely.
        if (!mainFrameFailed.element && !tracked.element &&
            loadToken == banner.activeLoadToken && banner.currentAd === ad
        ) {
            tracked.element = true
            renderListener?.onLoaded(ad)
            // Rechecked because onLoaded may start another load or change the ad before the
            // impression is sent.
            if (loadToken == banner.activeLoadToken && banner.currentAd === ad) {
                sdk.trackImpression(webView.context, ad.adId, ad.placementId)
                renderListener?.onImpression(ad)
            }
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame == true) {
            // A null error is reported with code 0.
            failMainFrameLoad(
                mainFrameFailed, loadToken, banner, ad, sdk, onError,
                "${StringTable.decode(-141412265975608L)}${error?.errorCode ?: 0}:" +
                    "${error?.description ?: StringTable.decode(-141339251531576L)}",
            )
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        if (request?.isForMainFrame == true) {
            failMainFrameLoad(
                mainFrameFailed, loadToken, banner, ad, sdk, onError,
                "${StringTable.decode(-141760158326584L)}${errorResponse?.statusCode ?: 0}",
            )
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Subframe navigations return false, so the WebView loads them itself.
        if (request?.isForMainFrame != true) return false
        val target = request.url?.toString()
        return handleHtmlClick(target)
    }

    private fun handleHtmlClick(target: String?): Boolean {
        // A stale load swallows the navigation by returning true, with no tracking.
        if (loadToken != banner.activeLoadToken || banner.currentAd !== ad) {
            return true
        }
        // Returning false lets the WebView load URLs that shouldLoadInWebView accepts for this
        // asset.
        if (HouseAdsWebViewNavigation.shouldLoadInWebView(target, ad.assetUrl)) {
            return false
        }
        // Later clicks in the same load are consumed but not tracked again.
        if (clickTracked.element) {
            return true
        }
        clickTracked.element = true
        sdk.trackClick(webView.context, ad.adId, ad.placementId)
        renderListener?.onClick(ad)
        // Uses ad.clickUrl when the navigation has no URL.
        banner.openExternal(target ?: ad.clickUrl)
        return true
    }
}
