/*
 * Contract for building an ad component from a request and ad unit settings and then setting it
 * up. onAdComponentAdded does nothing by default, so implementers may skip it.
 */
package ads.core

import dramerex.AdRequestData
import dramerex.AdUnitSettings
import dramerex.AttributionId

interface AdComponentFactory {
  fun createAdComponent(
    request: AdRequestData,
    adConfiguration: AdUnitSettings,
    platformAdComponentFactory: Any?
  ): AdComponentResult

  fun setupAdComponent(
    request: AdRequestData,
    adConfiguration: AdUnitSettings,
    adSessionStarter: AdSessionStarter,
    attributionUuid: AttributionId
  )

  fun onAdComponentAdded(adComponent: AdComponent) {

  }

}
