/*
 * Weak reference to a WebView, so holding it does not keep the WebView from collection.
 */
package ads.core;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WeakWebViewRef extends WeakReference {
    public WeakWebViewRef(WebView webView) {
        super(webView);
    }
}
