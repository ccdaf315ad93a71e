/*
 * Converts a value in the TypedValue unit dimensionUnit to pixels using the context's display
 * metrics.
 */
package ads.core

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Converter for converting between dimension units.
 */
object DimensionConverter {
  /**
   * For example, the dip unit, a density of 2.0 and a value of 10 give 20 pixels.
   */
  @JvmStatic
  fun toPixels(context: Context, categoryType: String, token: String, dimensionUnit: Int, dipValue: Float): Float {
    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    return TypedValue.applyDimension(dimensionUnit, dipValue, displayMetrics)
  }
}
