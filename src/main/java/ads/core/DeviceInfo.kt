/*
 * Returns a readable device name: the model alone if it already contains the manufacturer,
 * otherwise both joined by a space.
 */
package ads.core

import android.os.Build

fun getDeviceName(): String {
  val getDeviceName = {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    if (model.contains(manufacturer)) model else "${manufacturer} ${model}"
  }
  return getDeviceName()
}
