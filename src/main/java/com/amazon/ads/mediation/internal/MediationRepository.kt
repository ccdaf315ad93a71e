/*
 * Sends mediation API calls to the configured base URL as tasks on a background executor, so no
 * caller blocks on network I/O. Each public method builds a JSON body or a query string and passes
 * a URL to executeJsonPost or executeJsonGet. Those open a connection through openConnection, run
 * a block that reads the response, and always disconnect afterwards. config and decide hand the
 * parsed outcome, or the exception, to a callback as a Result. attempt and sendEvent read the
 * reply and drop it, along with any failure.
 */
package com.amazon.ads.mediation.internal

import android.content.Context
import com.amazon.ads.mediation.MediationSdkConfig
import com.amazon.ads.mediation.model.ConfigResult
import com.amazon.ads.mediation.model.DecisionResult
import com.amazon.ads.mediation.model.MediationEvent
import com.amazon.ads.mediation.model.MediationRequest
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService

/**
 * The executor defaults to MediationExecutors.network, and every public method runs its request
 * only as a task on it.
 */
internal class MediationRepository(
    private val config: MediationSdkConfig,
    private val executor: ExecutorService = MediationExecutors.network,
) {
    fun attempt(
        appId: String,
        placementId: String,
        entryId: String,
        advertisingId: String?,
        trackingId: String?,
    ) {
        executor.execute {
            runCatching {
                // JSONObject.put with a null value removes the key, so a null advertisingId or
                // trackingId is left out of the body rather than sent as null.
                val body = JSONObject()
                    .put("appId", appId)
                    .put("placementId", placementId)
                    .put("entryId", entryId)
                    .put("advertisingId", advertisingId)
                    .put("trackingId", trackingId)
                    .toString()
                // Reading the body waits for the response; the text and any exception caught by
                // runCatching are discarded.
                executeJsonPost("${config.baseUrl}/mediation/api/v1/attempt", body) { connection ->
                    readBody(connection)
                }
            }
        }
    }

    fun config(
        appId: String,
        placementId: String,
        callback: (Result<ConfigResult>) -> Unit,
    ) {
        executor.execute {
            // The callback runs on the executor thread. It receives either the parsed config or
            // whatever was thrown while building the URL, doing I/O or parsing.
            callback(runCatching {
                // Both ids are form-encoded, so a space becomes + and an & or = inside an id
                // cannot split the query.
                val url = "${config.baseUrl}/mediation/api/v1/config?appId=${encode(appId)}&placementId=${encode(placementId)}"
                executeJsonGet(url) { connection -> JsonUtil.parseConfig(readBody(connection)) }
            })
        }
    }

    fun decide(
        context: Context,
        request: MediationRequest,
        callback: (Result<DecisionResult>) -> Unit,
    ) {
        executor.execute {
            callback(runCatching {
                // The body is built on the executor thread on each call, combining the request
                // with the data from AdBlockDnsDetector.
                val body = JsonUtil.requestToJson(request, AdBlockDnsDetector.data(context.applicationContext))
                executeJsonPost("${config.baseUrl}/mediation/api/v1/decide", body) { connection ->
                    JsonUtil.parseDecision(readBody(connection))
                }
            })
        }
    }

    fun sendEvent(event: MediationEvent) {
        executor.execute {
            runCatching {
                executeJsonPost("${config.baseUrl}/mediation/api/v1/events", JsonUtil.eventToJson(event)) { connection ->
                    readBody(connection)
                }
            }
        }
    }

    private fun <T> executeJsonPost(
        rawUrl: String,
        json: String,
        block: (HttpURLConnection) -> T,
    ): T {
        val connection = openConnection(rawUrl, "POST")
        // doOutput must be set before outputStream is requested; otherwise HttpURLConnection will
        // not supply a stream for the request body.
        connection.doOutput = true
        try {
            // Closing the writer flushes the whole JSON body before block asks for the response.
            OutputStreamWriter(connection.outputStream).use { it.write(json) }
            return block(connection)
        } finally {
            // Runs whether block returns or throws, so a failed parse still releases the
            // connection.
            connection.disconnect()
        }
    }

    private fun <T> executeJsonGet(rawUrl: String, block: (HttpURLConnection) -> T): T {
        val connection = openConnection(rawUrl, "GET")
        try {
            return block(connection)
        } finally {
            connection.disconnect()
        }
    }

    private fun openConnection(rawUrl: String, method: String): HttpURLConnection =
        (URL(rawUrl).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = config.connectTimeoutMs
            readTimeout = config.readTimeoutMs
            setRequestProperty("Accept", "application/json")
            if (method == "POST") {
                setRequestProperty("Content-Type", "application/json")
            }
        }

    private fun readBody(connection: HttpURLConnection): String {
        // Reading responseCode sends the request and waits for the status. For a non-2xx status
        // the body is in errorStream. When that is null, inputStream is used, which throws for
        // error statuses, and the caller's runCatching turns that into a failure.
        val stream = if (connection.responseCode in 200..299) {
            connection.inputStream
        } else {
            connection.errorStream ?: connection.inputStream
        }

        return BufferedReader(InputStreamReader(stream, Charsets.UTF_8)).use { it.readText() }
    }

    private fun encode(value: String): String = URLEncoder.encode(value, StandardCharsets.UTF_8.name())
}
