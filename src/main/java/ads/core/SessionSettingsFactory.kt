package ads.core

import dramerex.SessionSettings
import dramerex.SessionSettingsBuilder

/** Creates a [SessionSettings] from a [SessionSettingsBuilder]. */
fun createSessionSettings(
  builder: SessionSettingsBuilder
): SessionSettings =
  SessionSettings(builder)
