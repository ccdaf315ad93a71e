/*
 * Loads remote images as Bitmaps on a background executor through Coil, sharing one ImageLoader
 * per distinct cache setup. load builds a request whose memory and disk key comes from cacheKey,
 * gets the shared loader from imageLoader, blocks the worker thread on the Coil call and passes a
 * Result to the callback. The loaders map is the shared state, and every access to it happens
 * under its own lock.
 */
package com.amazon.ads.render

import android.content.Context
import android.graphics.Bitmap
import app.strings.StringTable
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import com.amazon.ads.HouseAdsSdkConfig
import com.amazon.ads.internal.HouseAdsExecutors
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath

/**
 * Network image loader backed by Coil 3.
 */
internal object NetworkImageLoader {

    private const val MILLIS_PER_SECOND = 1_000L
    /**
     * One mebibyte (1,048,576 bytes); any smaller configured disk cache size is raised to this.
     */
    private const val MIN_DISK_CACHE_BYTES = 1L shl 20
    /**
     * Memory cache share is clamped into 0.0..0.25, so a configured 0.4 becomes 0.25.
     */
    private const val MAX_MEMORY_CACHE_PERCENT = 0.25

    private val executor = HouseAdsExecutors.images
    /**
     * One loader per distinct LoaderKey; only read or written inside synchronized(loaders).
     */
    private val loaders = mutableMapOf<LoaderKey, ImageLoader>()

    private fun cacheKey(url: String, maxAgeSeconds: Long): String {
        // Zero or negative age keys by URL alone, so cached entries do not roll over with time.
        if (maxAgeSeconds <= 0L) return url

        // With maxAgeSeconds 3600 the bucket is 3,600,000 ms: at 7,200,000 ms the key is "2:url",
        // and at 10,800,000 ms it becomes "3:url", leaving older entries unreachable. Expiry thus
        // falls on bucket boundaries rather than a fixed time after the fetch.
        val bucket = maxAgeSeconds.coerceAtLeast(1L) * MILLIS_PER_SECOND
        val epoch = System.currentTimeMillis() / bucket
        return "$epoch:$url"
    }

    /** Returns the shared [ImageLoader] for the given cache settings, creating it on first use. */
    internal fun imageLoader(
        context: Context,
        config: HouseAdsSdkConfig,
    ): ImageLoader {
        val key = LoaderKey(
            cacheDir = context.cacheDir
                .resolve(StringTable.decode(-157827630980920L))
                .absolutePath,
            diskMaxBytes = config.imageDiskCacheMaxSizeBytes
                .coerceAtLeast(MIN_DISK_CACHE_BYTES),
            memoryPercent = config.imageMemoryCacheMaxSizePercent
                .coerceIn(0.0, MAX_MEMORY_CACHE_PERCENT),
        )

        // The lock ensures concurrent callers with equal settings get the same instance instead of
        // each building one.
        synchronized(loaders) {
            return loaders.getOrPut(key) {
                ImageLoader.Builder(context)
                    .memoryCache {
                        MemoryCache.Builder()
                            .maxSizePercent(context, key.memoryPercent)
                            .build()
                    }
                    .diskCache {
                        DiskCache.Builder()
                            .directory(
                                context.cacheDir
                                    .resolve(StringTable.decode(-158703804309304L))
                                    .toOkioPath()
                            )
                            .maxSizeBytes(key.diskMaxBytes)
                            .build()
                    }
                    .build()
            }
        }
    }

    fun load(context: Context, config: HouseAdsSdkConfig, url: String, callback: (Result<Bitmap>) -> Unit) {
        // Using the application context keeps the queued task from holding on to a shorter-lived
        // caller context.
        val appContext = context.applicationContext
        executor.execute {
            val result = runCatching {
                // The key is computed when the task runs, not when load is called.
                val stableCacheKey = cacheKey(url, config.imageDiskCacheMaxAgeSeconds)
                val request = ImageRequest.Builder(appContext)
                    .data(url)
                    .memoryCacheKey(stableCacheKey)
                    .diskCacheKey(stableCacheKey)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .build()
                // Blocks this executor thread until Coil completes the request.
                val result = runBlocking { imageLoader(appContext, config).execute(request) }
                // Any non-success result becomes an exception whose message is the result's
                // toString, which runCatching turns into a failure.
                val successResult = result as? SuccessResult 
                    ?: error(result.toString())
                successResult.image.toBitmap()
            }
            // Runs on the executor thread, with either the Bitmap or whatever was thrown.
            callback(result)
        }
    }

    /**
     * Data class equality over all three fields decides whether imageLoader reuses a loader or
     * builds a new one.
     */
    private data class LoaderKey(
        val cacheDir: String,
        val diskMaxBytes: Long,
        val memoryPercent: Double,
    )
}
