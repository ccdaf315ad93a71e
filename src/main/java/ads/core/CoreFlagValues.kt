/*
 * Reads typed flag values through the go base's a(key, default, kind) lookup and casts each result
 * to the expected type.
 */
package ads.core

import dramerex.go
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class CoreFlagValues(flagValueProvider: FlagValueProvider): go(flagValueProvider) {
  /**
   * 60 seconds is passed as the default value, and the result is cast to Duration.
   */
  fun getJsEngineFullLoadTimeoutMillis(): Duration {
    return a(
      "gads:js_eng_full_load:timeout_millis",
      60.seconds,
      go.j,
    ) as Duration
  }

  fun getExperimentId(): String {
    return a(
      "gads:sdk_core_constants:experiment_id",
      "",
      go.o,
    ) as String
  }

  /**
   * Overrides b() with a default list of ten message handler paths; the cast to List<String> is
   * unchecked, so element types are not verified at runtime.
   */
  override fun b(): List<String> {
    return a(
      "gads:missing_gmsg_handlers_to_ignore",
      listOf(
        "/noop",
        "/updateActiveView",
        "/trackActiveViewUnit",
        "/jsLoaded",
        "/impressionRecorded",
        "/refresh",
        "/requestReload",
        "/navigation",
        "/closeStoreOverlay",
        "/instrument",
      ),
      go.g,
    ) as List<String>
  }
}
