/*
 * Declares a renderer that adds no behaviour of its own: it takes the render id, configurations,
 * web view factory, UI scope, timeout and index and passes them, reordered, to the vm constructor.
 */
package ads.core

import dramerex.d33
import dramerex.eg2
import dramerex.hv
import dramerex.mi3
import dramerex.p01
import dramerex.qw2
import dramerex.ri
import dramerex.sp3
import dramerex.vm
import dramerex.x60
import dramerex.z1_2
import com.google.android.libraries.ads.mobile.sdk.common.l_2
import kotlinx.coroutines.CoroutineScope

/**
 * The placement id wrapper is fetched from its provider once, while the constructor arguments are
 * evaluated, and cast to eg2; a provider returning any other type fails with ClassCastException
 * before vm is built.
 */
internal class AdRenderer(
  renderId: String,
  adConfiguration: z1_2,
  serverTransaction: d33,
  traceMetaSet: mi3,
  adComponentProvider: ComponentProvider,
  csiTicker: x60,
  webViewFactory: sp3,
  commonConfiguration: hv,
  baseRequest: l_2,
  timeoutMillis: Long,
  index: Int,
  requestType: qw2,
  uiScope: CoroutineScope,
  appSettings: ri,
  htmlUtil: p01,
  placementIdWrapperProvider: ComponentProvider,
): vm(
  adComponentProvider,
  csiTicker,
  webViewFactory,
  uiScope,
  htmlUtil,
  appSettings,
  traceMetaSet,
  baseRequest,
  requestType,
  timeoutMillis,
  index,
  adConfiguration,
  commonConfiguration,
  serverTransaction,
  renderId,
  placementIdWrapperProvider.get() as eg2,
)
