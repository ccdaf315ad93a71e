/*
 * Builds an AdErrorResult from a fresh error builder after setting the given cause on it.
 */
package ads.core

import dramerex.AdErrorResult
import dramerex.ErrorBuilderFactory

fun createError(
    exception: Exception,
    parameterName: String,
    cause: Exception,
  ): AdErrorResult =
    ErrorBuilderFactory.create().apply {
      setCause(cause)
    }.build()
