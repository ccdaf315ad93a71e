/*
 * Defines a handler contract in which execute does the request work and may throw
 * AdRequestException, and getResult reports the outcome. The defaults return the handler itself,
 * mark it as not skipped and give it no name.
 */
package ads.core

import dramerex.AdRequestData
import dramerex.AdRequestException
import dramerex.AdResult

interface AdRequestHandler {
  fun unwrap(): AdRequestHandler = this

  fun skip(): Boolean = false

  fun name(): String? = null

  fun setAdKey(adKey: String) {}

  @Throws(AdRequestException::class)
  suspend fun execute(request: AdRequestData, resourceMap: Map<String, Any?>): Any?

  fun getResult(): AdResult
}
