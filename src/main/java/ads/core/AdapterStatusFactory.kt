/*
 * Creates va adapter status values from an initialization state, a description and a code.
 */
package ads.core

import dramerex.va
import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterStatus

object AdapterStatusFactory {
  fun createAdapterStatus(
    initializationState: AdapterStatus.InitializationState,
    description: String,
    code: Int,
  ): va {
    return va(initializationState, description, code)
  }

  /**
   * Defaults to NOT_STARTED; whatever state and description are given, the code passed on is fixed
   * at 0.
   */
  fun createDefaultAdapterStatus(
    state: AdapterStatus.InitializationState = AdapterStatus.InitializationState.NOT_STARTED,
    description: String = "",
  ): va {
    return createAdapterStatus(state = state, description = description, code = 0)
  }
}
