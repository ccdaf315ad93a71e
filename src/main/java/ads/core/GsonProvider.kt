/*
 * Supplies Gson that can handle Android Bundles. Each get call builds a new instance and passes it
 * through a not-null provision check.
 */
package ads.core

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonProvider : InstanceProvider<Gson> {
  override fun get(): Gson {
    val gson: Gson = GsonBuilder()
      .registerTypeAdapterFactory(AndroidBundleTypeAdapterFactory())
      .create()
    return ProvisionChecks.checkNotNullFromProvides(gson) as Gson
  }
}
