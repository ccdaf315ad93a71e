package com.amazon.ads

import functions.ValueProvider

/**
 * Immutable settings for the ads SDK; timeouts are in milliseconds and the three image cache
 * values fall back to the companion defaults when omitted.
 */
data class HouseAdsSdkConfig(
    val baseUrl: String,
    val connectTimeoutMs: Int,
    val readTimeoutMs: Int,
    val appVersion: String,
    val sdkVersion: String = "2.0.2",
    val testMode: Boolean = false,
    val advertisingIdProvider: ValueProvider? = null,
    val ipHintProvider: ValueProvider? = null,
    val countryHintProvider: ValueProvider? = null,
    /** TTL for cached creative images on disk. */
    val imageDiskCacheMaxAgeSeconds: Long = DEFAULT_IMAGE_DISK_CACHE_MAX_AGE_SECONDS,
    /** Max bytes for the on-disk creative image cache. */
    val imageDiskCacheMaxSizeBytes: Long = DEFAULT_IMAGE_DISK_CACHE_MAX_SIZE_BYTES,
    /** Fraction of app memory for the in-memory image cache. */
    val imageMemoryCacheMaxSizePercent: Double = DEFAULT_IMAGE_MEMORY_CACHE_MAX_SIZE_PERCENT,
) {
    /** Constructor without the image cache settings; those take their defaults. */
    constructor(
        baseUrl: String,
        connectTimeoutMs: Int,
        readTimeoutMs: Int,
        appVersion: String,
        sdkVersion: String,
        testMode: Boolean,
        advertisingIdProvider: ValueProvider?,
        ipHintProvider: ValueProvider?,
        countryHintProvider: ValueProvider?,
    ) : this(
        baseUrl, connectTimeoutMs, readTimeoutMs, appVersion, sdkVersion, testMode,
        advertisingIdProvider, ipHintProvider, countryHintProvider,
        DEFAULT_IMAGE_DISK_CACHE_MAX_AGE_SECONDS, DEFAULT_IMAGE_DISK_CACHE_MAX_SIZE_BYTES,
        DEFAULT_IMAGE_MEMORY_CACHE_MAX_SIZE_PERCENT,
    )

    companion object {
        // Fourteen days in seconds: 14 * 24 * 60 * 60 = 1,209,600.
        const val DEFAULT_IMAGE_DISK_CACHE_MAX_AGE_SECONDS = 14L * 24 * 60 * 60
        // Fifty mebibytes: 50 * 1024 * 1024 = 52,428,800 bytes.
        const val DEFAULT_IMAGE_DISK_CACHE_MAX_SIZE_BYTES = 50L * 1024 * 1024
        // A fraction, not a percentage: 0.03 means three percent of app memory.
        const val DEFAULT_IMAGE_MEMORY_CACHE_MAX_SIZE_PERCENT = 0.03
    }
}
