package ads.core

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View

import numeric.Rounding

/** Convert density independent pixel to physical pixel. */
fun Context.dpToPx(dp: Int): Int {
    // toInt truncates toward zero, so at density 1.5 a value of 3 dp gives 4.5, which becomes 4
    // px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        getDisplayMetrics()
    ).toInt()
}

/** Convert rectangle in physical pixel to density independent pixel. */
fun Context.rectToDp(rect: Rect): Rect {
    // Each edge is rounded on its own, so width in dp may differ by one from rounding the pixel
    // width.
    return Rect(
        Rounding.roundToInt(rect.left / getDisplayMetrics().density),
        Rounding.roundToInt(rect.top / getDisplayMetrics().density),
        Rounding.roundToInt(rect.right / getDisplayMetrics().density),
        Rounding.roundToInt(rect.bottom / getDisplayMetrics().density)
    )
}

/** Convert physical pixel to density independent pixel. */
fun Context.pxToDp(px: Int): Int {
    // Example: 45 px at density 2.0 gives 22.5, which rounds to an integer dp value.
    return Rounding.roundToInt(px / getDisplayMetrics().density)
}

fun Context.getDisplayMetrics(): DisplayMetrics {
    return getResources().getDisplayMetrics()
}

/** Get the top and bottom of the content view in dp. */
fun Activity.getContentTopBottomDp(): Pair<Int, Int> {
    // With no window or content view, both values fall back to 0, giving (0, 0) rather than
    // failing.
    val contentView = window?.findViewById<View>(android.R.id.content)
    val top = contentView?.top ?: 0
    val bottom = contentView?.bottom ?: 0
    val density = getDisplayMetrics().density
    return Pair(Rounding.roundToInt(top / density), Rounding.roundToInt(bottom / density))
}

/** Get the layout area in dp. */
fun Activity.getContentSizeDp(): Pair<Int, Int> {
    // Before layout, or without a window, width and height are 0, so callers get (0, 0).
    val contentView = window?.findViewById<View>(android.R.id.content)
    val width = contentView?.width ?: 0
    val height = contentView?.height ?: 0
    val density = getDisplayMetrics().density
    return Pair(Rounding.roundToInt(width / density), Rounding.roundToInt(height / density))
}
