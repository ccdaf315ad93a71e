/*
 * Wraps an AdNetworkClient that is built on first use and forwards every network call to it. Each
 * suspend method reads lazyClient.value, so the first call of any of them creates the client
 * through ClientFactory, which receives this instance. The two setters store their provider in a
 * field first and pass it on only once the client exists.
 */
package dramerex

import ads.core.AdNetworkClient
import ads.core.DebugModeProvider
import java.net.MalformedURLException
import java.net.URL
import kotlin.time.c_2

class LazyHttpClient(
    flags: Flags,
    @JvmField val httpClientProvider: HttpClientProvider
) :
    AdNetworkClient {
    @JvmField
    var chromeVariationsProvider: ChromeVariationsProvider? = null

    @JvmField
    var debugModeProvider: DebugModeProvider? = null

    // The actual client is only created on first use.
    @JvmField
    val lazyClient: Lazy<AdNetworkClient> = lazy(ClientFactory(this))

    /**
     * If creating the client throws, the exception reaches this caller and the next call tries
     * again, since lazy keeps no failed value.
     */
    override suspend fun handleResponse() {
        lazyClient.value.handleResponse()
    }

    override suspend fun requestByIdAndTimeout(id: Int, timeout: Long) {
        lazyClient.value.requestByIdAndTimeout(id, timeout)
    }

    override suspend fun postRequest(body: String, headers: Map<String, String>) {
        lazyClient.value.postRequest(body, headers)
    }

    override suspend fun fetchAd(request: HttpRequest, timeout: c_2) =
        lazyClient.value.fetchAd(request, timeout)

    @Throws(MalformedURLException::class)
    override suspend fun fetchUrl(url: URL, options: RequestOptions) =
        lazyClient.value.fetchUrl(url, options)

    override suspend fun fetchUrlSimple(url: URL) =
        lazyClient.value.fetchUrlSimple(url)

    override suspend fun fetchAdWithParams(
        request: HttpRequest,
        timeout: c_2,
        headers: Map<String, String>,
        firstFlag: Boolean,
        secondFlag: Boolean
    ) = lazyClient.value.fetchAdWithParams(request, timeout, headers, firstFlag, secondFlag)

    @Throws(MalformedURLException::class)
    override suspend fun fetchUrlWithOptions(
        url: URL,
        timeout: c_2,
        headers: Map<String, String>,
        firstFlag: Boolean,
        secondFlag: Boolean
    ) = lazyClient.value.fetchUrlWithOptions(url, timeout, headers, firstFlag, secondFlag)

    override fun setListener(chromeVariationsProvider: ChromeVariationsProvider) {
        this.chromeVariationsProvider = chromeVariationsProvider
        // Forward only if the client has already been created.
        if (lazyClient.isInitialized()) {
            lazyClient.value.setListener(this.chromeVariationsProvider!!)
        }
    }

    override fun setCallback(debugModeProvider: DebugModeProvider) {
        this.debugModeProvider = debugModeProvider
        // Forward only if the client has already been created.
        if (lazyClient.isInitialized()) {
            lazyClient.value.setCallback(this.debugModeProvider!!)
        }
    }
}
