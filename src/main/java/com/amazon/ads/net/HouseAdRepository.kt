/*
 * Sends ad requests and events as JSON POSTs on a background executor, and hands request outcomes
 * back through a callback. requestAd gets DNS data from AdBlockDnsDetector, serializes the request
 * with JsonUtil, posts it through executeJsonPost and parses the reply into a HouseAdDecision.
 * sendEvent posts an event and only logs the outcome. Both wrap their work in runCatching, so
 * network or parse errors become a logged Result instead of an exception on the worker thread.
 * Both also catch RejectedExecutionException from execute, so a shut-down executor does not throw
 * into the caller. executeJsonPost opens the connection through openJsonPost, writes the body,
 * runs the handler, then disconnects.
 */
package com.amazon.ads.net

import android.content.Context
import app.strings.StringTable
import com.amazon.ads.HouseAdsSdkConfig
import com.amazon.ads.internal.AdBlockDnsDetector
import com.amazon.ads.internal.HouseAdsExecutors
import com.amazon.ads.internal.HouseAdsLogger
import com.amazon.ads.model.HouseAdDecision
import com.amazon.ads.model.HouseAdEvent
import com.amazon.ads.model.HouseAdRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

/**
 * All network work of this class runs on this executor, so once it is shut down both public
 * methods fail immediately instead of queuing work.
 */
class HouseAdRepository(
    private val config: HouseAdsSdkConfig,
    private val executor: ExecutorService = HouseAdsExecutors.network
) {

    /**
     * Fetch an ad decision off the main thread. Results are delivered via callback on *some thread*,
     * so keep UI updates in your callback on main if needed.
     */
    fun requestAd(
        context: Context,
        request: HouseAdRequest,
        callback: (Result<HouseAdDecision>) -> Unit
    ) {
        // This try covers only submitting the task. Errors inside the task are captured by
        // runCatching below, not by this catch.
        try {
            executor.execute {
                // runCatching turns any thrown error from connecting, reading or JSON parsing into
                // Result.failure, so the callback below is still reached when the request fails.
                val result = runCatching {
                    // trimEnd drops trailing slashes from baseUrl so the appended path does not
                    // produce a doubled slash.
                    val url = config.baseUrl.trimEnd('/') + StringTable.decode(-153154706562872L)
                    HouseAdsLogger.d(StringTable.decode(-153378044862264L) + url + StringTable.decode(-153279260614456L) + request.placementId + StringTable.decode(-152939958198072L) + request.requestedPrice + StringTable.decode(-152897008525112L) + request.advertisingId + StringTable.decode(-153098871988024L) + request.test + ")")
                    // The DNS data is embedded in the request body as the extra object passed to
                    // requestToJson.
                    val dnsData = AdBlockDnsDetector.data(context.applicationContext)
                    val body = JsonUtil.requestToJson(request, dnsData)
                    // The handler runs while the connection is still open. executeJsonPost
                    // disconnects only after both reading and parsing have returned.
                    executeJsonPost(url, body) { conn ->
                        val raw = conn.readBody()
                        .also { HouseAdsLogger.d(StringTable.decode(-153854786232120L) + conn.responseCode + StringTable.decode(-153429584469816L) + request.placementId + StringTable.decode(-153399519698744L) + it.take(300) + ")") }
                    // Relative click and view URLs in the reply are resolved against
                    // config.baseUrl during parsing.
                    JsonUtil.parseDecision(raw, config.baseUrl)
                    }
                }
                // Failures are logged here with the placement id and the exception before the
                // Result is passed on.
                result.exceptionOrNull()?.let {
                    HouseAdsLogger.w(StringTable.decode(-153738822115128L) + request.placementId + StringTable.decode(-153919210741560L) + it.message, it)
                }
                // The callback runs on the executor thread, not the caller's. It sits outside
                // runCatching, so an exception it throws is not turned into a Result.
                callback(result)
            }
        } catch (e: RejectedExecutionException) {
            // Executor already shut down: report the failure to the callback instead of throwing.
            HouseAdsLogger.d(StringTable.decode(-152025130164024L) + request.placementId + StringTable.decode(-152162569117496L) + executor.isShutdown + ")")
            // On this path the callback runs synchronously on the caller's thread, unlike the
            // normal path.
            callback(Result.failure(e))
        }
    }

    /** Fire-and-forget event delivery. */
    fun sendEvent(event: HouseAdEvent) {
        // Same shape as requestAd but with no callback, so the caller never learns whether
        // delivery succeeded.
        try {
            executor.execute {
                // The response body is read only for logging. Apart from logging failures, the
                // result is discarded.
                val result = runCatching {
                    val url = config.baseUrl.trimEnd('/') + StringTable.decode(-153640037867320L)
                    HouseAdsLogger.d(StringTable.decode(-153524073750328L) + url + StringTable.decode(-154284282961720L) + event.type + StringTable.decode(-154249923223352L) + event.placementId + StringTable.decode(-154460376620856L) + event.adId + StringTable.decode(-154426016882488L) + event.advertisingId + ")")
                    // Reading the body makes the request complete and fetches the response code
                    // before executeJsonPost disconnects.
                    executeJsonPost(url, JsonUtil.eventToJson(event)) { conn ->
                        conn.readBody()
                            .also { HouseAdsLogger.d(StringTable.decode(-154159728910136L) + conn.responseCode + StringTable.decode(-154834038775608L) + event.type + StringTable.decode(-154799679037240L) + it.take(200) + ")") }
                    }
                }
                result.exceptionOrNull()?.let {
                    HouseAdsLogger.w(StringTable.decode(-154353002438456L) + event.type + StringTable.decode(-153979340283704L) + event.placementId + StringTable.decode(-153949275512632L) + it.message, it)
                }
            }
        } catch (e: RejectedExecutionException) {
            // Same contract as requestAd(): never throw into the caller after shutdown.
            HouseAdsLogger.d(StringTable.decode(-151741662322488L) + event.type + StringTable.decode(-151909166047032L) + event.placementId + StringTable.decode(-152669375258424L) + executor.isShutdown + ")")
        }
    }

    // ---- Plumbing ----
    private fun <T> executeJsonPost(
        url: String,
        body: String,
        handler: (HttpURLConnection) -> T
    ): T {
        // openJsonPost only configures the connection. Writing to outputStream is what actually
        // connects and sends the request.
        val conn = openJsonPost(url)
        try {
            // No charset is given, so the writer uses the platform default encoding, while
            // readBody decodes as UTF-8. use closes the writer, flushing the body before the
            // handler asks for the response.
            OutputStreamWriter(conn.outputStream).use { it.write(body) }
            return handler(conn)
        } finally {
            // The connection is disconnected even when writing or the handler throws. The
            // exception then propagates to the caller's runCatching.
            conn.disconnect()
        }
    }

    /**
     * Sets the request method, the timeouts from config, doOutput (required to send a body) and
     * two request headers. No network I/O happens here.
     */
    private fun openJsonPost(url: String): HttpURLConnection {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.requestMethod = StringTable.decode(-152342957743928L)
        conn.connectTimeout = config.connectTimeoutMs
        conn.readTimeout = config.readTimeoutMs
        conn.doOutput = true
        conn.setRequestProperty(StringTable.decode(-152287123169080L), StringTable.decode(-152540526239544L))
        conn.setRequestProperty(StringTable.decode(-152433152057144L), StringTable.decode(-152437447024440L))
        return conn
    }

    /**
     * Codes 200..299 read inputStream. Other codes prefer errorStream so error bodies still reach
     * logging and parsing. If errorStream is null it falls back to inputStream, which
     * HttpURLConnection throws on for error codes such as 404.
     */
    private fun HttpURLConnection.readBody(): String {
        val code = responseCode
        val input = if (code in 200..299) inputStream else (errorStream ?: inputStream)
        // input!! throws NullPointerException if the chosen stream is null. Under requestAd that
        // becomes a failure Result.
        return BufferedReader(InputStreamReader(input!!, Charsets.UTF_8)).use { it.readText() }
    }
}
