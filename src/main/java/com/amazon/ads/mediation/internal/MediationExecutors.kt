/*
 * Shared unbounded pool for background network work; its named daemon threads do not keep the
 * process alive.
 */
package com.amazon.ads.mediation.internal

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object MediationExecutors {
    val network: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "mediation-sdk-network").apply { isDaemon = true }
    }
}
