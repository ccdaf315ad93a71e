package ads.core

import dramerex.TrackingSettings
import dramerex.TrackingSettingsBuilder

/** Creates a [TrackingSettings] from a [TrackingSettingsBuilder]. */
fun createTrackingSettings(
  builder: TrackingSettingsBuilder
): TrackingSettings =
  TrackingSettings(builder)
