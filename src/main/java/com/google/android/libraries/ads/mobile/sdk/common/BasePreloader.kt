/*
 * Gives each subclass a synchronous view of preload state for its own ad format. Each method reads
 * the preload store from the default config at call time and blocks the calling thread on the
 * matching suspend function.
 */
package com.google.android.libraries.ads.mobile.sdk.common

import ads.core.ConfigHolder
import dramerex.AdFormat2
import dramerex.BlockingContext
import dramerex.isPreloadAvailable
import dramerex.isPreloaded
import dramerex.savePreload
import kotlinx.coroutines.runBlocking

public abstract class BasePreloader
public constructor(
  private val requestType: AdFormat2,
) {
  public open fun isPreloaded(preloadId: String): Boolean {
    val store = ConfigHolder.DEFAULT_CONFIG.preloadConfigStore
    // This resolves to the imported top-level function, not to this member, because the argument
    // lists differ.
    return runBlocking(BlockingContext()) {
      isPreloaded(requestType, store, preloadId)
    }
  }

  public open fun isPreloadAvailable(preloadId: String): Boolean {
    val store = ConfigHolder.DEFAULT_CONFIG.preloadConfigStore
    return runBlocking(BlockingContext()) {
      isPreloadAvailable(requestType, store, preloadId)
    }
  }

  // Returns the save function's Boolean outcome; preloadedAd may be null.
  public open fun savePreload(
    preloadId: String,
    preloadConfiguration: PreloadConfiguration,
    preloadedAd: PreloadedAd?,
  ): Boolean {
    val store = ConfigHolder.DEFAULT_CONFIG.preloadConfigStore
    return runBlocking(BlockingContext()) {
      savePreload(
        preloadConfiguration,
        requestType,
        store,
        preloadId,
        preloadedAd,
      )
    }
  }
}
