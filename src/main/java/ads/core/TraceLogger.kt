/*
 * Writes trace start, trace completion and indexed label messages through mu0.b.
 */
package ads.core

import dramerex.cc2
import dramerex.mi3
import dramerex.mu0
import dramerex.wv0
import java.util.UUID

object TraceLogger {
  fun logTraceCompleted(perTraceMeta: cc2, unused: mi3) {
    // The m flag picks the wording, and elapsed time is truncated to whole milliseconds, so 1.9 ms
    // logs as 1ms.
    val result = if (perTraceMeta.m) "successfully" else "unsuccessfully"
    val elapsedTime = perTraceMeta.c()
    mu0.b("Trace ${perTraceMeta.c.name} completed $result in ${elapsedTime.inWholeMilliseconds}ms.")
  }

  fun logTraceStarted(cuiName: wv0, rootTraceId: UUID) {
    mu0.b("Trace ${cuiName.name} started.")
  }

  fun logLabel(label: String, index: Int) {
    mu0.b("$index: $label")
  }
}
