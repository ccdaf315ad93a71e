/*
 * Decides which network responses are kept. A 304 with a cached copy becomes a bodyless response
 * carrying merged headers, 2xx and a fixed set of other codes pass through unchanged, and
 * everything else yields the empty success. Failures are wrapped unchanged.
 */
package coil3.network.internal

import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import coil3.network.ResponseStrategy
import coil3.request.Options

internal class StatusCodeResponseStrategy : ResponseStrategy {

    override suspend fun handleResponse(
        cacheResponse: NetworkResponse?,
        networkRequest: NetworkRequest,
        networkResponse: NetworkResponse,
        options: Options,
    ): ResponseStrategy.Success {
        return when {
            networkResponse.code == 304 && cacheResponse != null -> {
                // 'HTTP 304 Not Modified': keep the new response without a body and merge the cached headers into it.
                val headers = cacheResponse.headers.mergeHeaders(networkResponse.headers)
                ResponseStrategy.Success(networkResponse.copy(headers = headers, body = null))
            }
            // For example, 404 is kept as is, while 302 or 500 fall to the empty result. A 304
            // with no cached response also lands there, because it is in neither list.
            networkResponse.code in 200..299 || networkResponse.code in CACHEABLE_STATUS_CODES -> {
                ResponseStrategy.Success(networkResponse)
            }
            else -> {
                ResponseStrategy.Success.EMPTY
            }
        }
    }

    override suspend fun handleResponseFailure(
        response: NetworkResponse,
        networkRequest: NetworkRequest,
        options: Options,
    ): ResponseStrategy.Failure {
        return ResponseStrategy.Failure(response)
    }

    companion object {
        // Non-2xx status codes whose responses are still kept.
        private val CACHEABLE_STATUS_CODES = setOf(300, 301, 404, 405, 410, 414, 501)
    }
}
