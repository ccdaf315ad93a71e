package ads.core

import dramerex.ServingSettings
import dramerex.ServingSettingsBuilder

/**
 * Provides utility functions to create [ServingSettings] instances.
 */
object ServingSettingsFactory {
  @JvmStatic
  fun createServingSettings(builder: ServingSettingsBuilder): ServingSettings =
    ServingSettings(builder)
}
