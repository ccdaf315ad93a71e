/*
 * Serializes an OkHttp request into a JSON object. The firstline object holds the uri and verb, a
 * headers array holds name and value pairs, and the body is stored as Base64 text.
 */
package ads.core

import android.util.Base64

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import okhttp3.Request
import okio.Buffer

fun Request.toJson(): JsonObject {
  val body = this
  val result = JsonObject()
  val firstline = JsonObject()
  firstline.addProperty("uri", body.url.toString())
  firstline.addProperty("verb", body.method)
  result.add("firstline", firstline)
  val headers = body.headers
  // The headers key is left out entirely when there are no headers, rather than written as an
  // empty array.
  if (headers.size > 0) {
    val headersJson = JsonArray()
    for (header in headers) {
      val headerJson = JsonObject()
      headerJson.addProperty("name", header.first)
      headerJson.addProperty("value", header.second)
      headersJson.add(headerJson)
    }
    result.add("headers", headersJson)
  }
  val bodyRequest = body.body
  // The body key is likewise absent for requests without a body, such as a typical GET.
  if (bodyRequest != null) {
    // The bytes the body writes are what gets encoded.
    val buffer = Buffer()
    bodyRequest.writeTo(buffer)
    val bodyBytes = buffer.readByteArray()
    // Base64.DEFAULT wraps the output at 76 characters and ends it with a newline.
    val encodedBody = Base64.encodeToString(bodyBytes, Base64.DEFAULT)
    result.addProperty("body", encodedBody)
  }
  return result
}
