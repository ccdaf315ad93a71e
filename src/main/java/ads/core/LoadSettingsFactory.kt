package ads.core

import dramerex.LoadSettings
import dramerex.LoadSettingsBuilder

/** Creates a [LoadSettings] from a [LoadSettingsBuilder]. */
fun createLoadSettings(
  builder: LoadSettingsBuilder
): LoadSettings =
  LoadSettings(builder)
