package ads.core

import dramerex.RequestSettings
import dramerex.RequestSettingsBuilder

/** Creates a [RequestSettings] from a [RequestSettingsBuilder]. */
fun createRequestSettings(
  builder: RequestSettingsBuilder
): RequestSettings =
  RequestSettings(builder)
