package ads.core

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Factory for creating [Duration] values from integers.
 */
object DurationFactory {
  /**
   * Only amount and unit shape the result; categoryType and token are ignored.
   */
  @JvmStatic
  fun ofUnits(amount: Int, unit: DurationUnit, categoryType: String, token: String): Duration {
    return amount.toDuration(unit)
  }
}
