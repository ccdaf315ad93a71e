/*
 * Wraps the given AdRequestBuilder in a new AdRequest through its constructor.
 */
package ads.core

import dramerex.AdRequest
import dramerex.AdRequestBuilder

fun create(
      builder: AdRequestBuilder,
  ): AdRequest {
    return AdRequest(builder)
  }
