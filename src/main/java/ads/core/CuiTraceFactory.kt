/*
 * Builds CuiTrace objects. Each call pairs the given name, tags and sync flag with a fresh random
 * UUID and a newly built CuiMetrics, so no two traces share identity or metrics objects.
 */
package ads.core

import dramerex.CuiMetrics
import dramerex.CuiName
import dramerex.CuiTrace
import dramerex.MetricsClock
import dramerex.MetricsDecoder
import dramerex.MetricsId
import dramerex.MetricsPipeline
import java.util.UUID

object CuiTraceFactory {
  fun createTrace(
    cuiName: CuiName,
    tags: List<*>,
    sync: Boolean,
  ): CuiTrace {
    val uuid = UUID.randomUUID()
    return CuiTrace(
      cuiName,
      tags,
      uuid,
      CuiMetrics(
        MetricsClock(),
        MetricsPipeline(),
        MetricsDecoder(),
        MetricsId()
      ),
      0,
      0,
      null,
      sync
    )
  }

}
