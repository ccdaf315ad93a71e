package ads.core

import dramerex.RenderSettings
import dramerex.RenderSettingsBuilder

/** Creates a [RenderSettings] from a [RenderSettingsBuilder]. */
fun createRenderSettings(
  builder: RenderSettingsBuilder
): RenderSettings =
  RenderSettings(builder)
