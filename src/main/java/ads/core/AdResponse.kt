/*
 * Describes a loaded ad response: its raw and parsed JSON body, unit settings, signals, score and
 * trace data, plus suspend calls to render and track it and a call to destroy it.
 */
package ads.core

import dramerex.AdSignals
import dramerex.AdUnitSettings
import dramerex.TraceMeta

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.google.gson.JsonObject

interface AdResponse {
  val body: String
  val jsonBody: JsonObject
  val adConfiguration: AdUnitSettings
  val signals: AdSignals
  val score: Double
  fun setResponseInfo(info: ResponseInfo)
  val responseInfo: ResponseInfo
  val traceMeta: TraceMeta
  
  fun destroy(): Unit
  suspend fun render(): Any?
  suspend fun track(): Unit
}
