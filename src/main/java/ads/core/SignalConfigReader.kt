/*
 * Looks up per-signal timeouts and booleans in j_2 objects keyed by the signal's number as a
 * string. It tries a primary object, then a fallback, then a fixed default. Outside production, an
 * entry missing from both objects throws instead of using the default.
 */
package ads.core

import dramerex.cw0
import dramerex.go
import dramerex.gq
import dramerex.hq
import dramerex.jr0
import dramerex.u93
import com.google.gson.j_2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

object SignalConfigReader {
  fun getSignalTimeoutMillis(flags: jr0, signalId: cw0): Duration {
    // jr0.C serves both as the default for the flag lookup and as the fallback object; u93.MEDIUM
    // supplies the last-resort duration.
    val defaultValue = jr0.C
    return getTimeoutWithFallback(
      primary = flags.a("gads:signal_source_timeouts_ms", defaultValue, go.i) as j_2,
      fallback = defaultValue,
      signalId = signalId,
      defaultMillis = u93.MEDIUM.a,
    )
  }

  fun getTimeoutWithFallback(
    primary: j_2,
    fallback: j_2,
    signalId: cw0,
    defaultMillis: Duration,
  ): Duration {
    // Any exception from reading or converting the primary entry moves on to the fallback; for
    // example, signal number 7 reads key "7", and a value of 1500 becomes 1.5 seconds.
    return try {
      val key = signalId.number.toString()
      val value = primary.y(key)
      value.j().milliseconds
    } catch (_: Exception) {
      try {
        val key = signalId.number.toString()
        val value = fallback.y(key)
        value.j().milliseconds
      } catch (_: Exception) {
        // Outside production, a signal missing from both objects throws an exception naming the
        // signal; in production, defaultMillis is returned.
        if (gq.a() != hq.PRODUCTION) {
          throw Exception("No default value for signal: $signalId")
        }
        defaultMillis
      }
    }
  }

  /**
   * Uses the same primary-then-fallback order as the timeout lookup, reading the entry with c();
   * in production the last-resort value is false.
   */
  fun getBooleanWithFallback(primary: j_2, fallback: j_2, signalId: cw0): Boolean {
    return try {
      val key = signalId.number.toString()
      val value = primary.y(key)
      value.c()
    } catch (_: Exception) {
      try {
        val key = signalId.number.toString()
        val value = fallback.y(key)
        value.c()
      } catch (_: Exception) {
        if (gq.a() != hq.PRODUCTION) {
          throw Exception("No default value for signal: $signalId")
        }
        false
      }
    }
  }
}
