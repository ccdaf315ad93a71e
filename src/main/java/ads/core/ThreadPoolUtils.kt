/*
 * Wraps executors and resizes a thread pool so its core and maximum sizes both equal poolSize. The
 * keep-alive time comes from a flag that defaults to ten seconds.
 */
package ads.core

import dramerex.FlagValuesBase
import dramerex.FlagValues
import dramerex.ExecutorWrapper

import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun wrapExecutor(delegate: AbstractExecutorService): ExecutorWrapper =
  ExecutorWrapper(delegate)

fun configureThreadPool(threadPool: ThreadPoolExecutor, poolSize: Int, flags: FlagValues) {
  // The flag's Duration is converted to whole milliseconds, so the default of 10 seconds becomes
  // 10000.
  threadPool.setKeepAliveTime(
    (flags.get(
      "gad:thread_keep_alive_time",
      10.toDuration(DurationUnit.SECONDS),
      FlagValuesBase.durationType,
    ) as Duration).inWholeMilliseconds,
    TimeUnit.MILLISECONDS,
  )
  // Grow the maximum before the core size so the core size never exceeds the maximum.
  if (poolSize > threadPool.maximumPoolSize) {
    threadPool.maximumPoolSize = poolSize
    threadPool.corePoolSize = poolSize
    return
  }
  // When the pool keeps or shrinks its maximum, the core is set first so it never exceeds the
  // maximum. For example, with a maximum of 8 and poolSize 4, the core becomes 4 and then the
  // maximum becomes 4.
  threadPool.corePoolSize = poolSize
  threadPool.maximumPoolSize = poolSize
}
