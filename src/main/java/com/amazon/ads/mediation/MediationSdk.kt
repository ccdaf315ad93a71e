/*
 * Runs ad mediation for a placement: each loadAd call resolves the app and advertising ids, passes
 * a per-placement rate limit, and replaces any earlier LoadSession for the same app and placement.
 * The session then gets either a live decision (REALTIME) or a cached, locally capped config
 * (CACHED) and walks the returned waterfall one entry at a time through registered adapter
 * factories. Each adapter attempt ends exactly once, by callback, exception or timeout, and then
 * either delivers the ad or moves to the next entry. Listener callbacks, adapter loads, timeouts
 * and banner refreshes all run on the main looper, while pause, resume and destroy act on every
 * live session.
 */
package com.amazon.ads.mediation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.amazon.ads.mediation.internal.AdvertisingIdCache
import com.amazon.ads.mediation.internal.LocalCapStore
import com.amazon.ads.mediation.internal.MediationRepository
import com.amazon.ads.mediation.internal.PersistentConfigStore
import com.amazon.ads.mediation.model.ConfigResult
import com.amazon.ads.mediation.model.MediationEvent
import com.amazon.ads.mediation.model.MediationRequest
import com.amazon.ads.mediation.model.WaterfallEntry
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Orchestrates mediation, caching, provider loading, waterfall fallback, events, and capping.
 */
class MediationSdk @JvmOverloads constructor(
    @Suppress("MemberVisibilityCanBePrivate")
    private val config: MediationSdkConfig = MediationSdkConfig.Builder().build()
) {
    @Suppress("PrivatePropertyName", "MemberVisibilityCanBePrivate")
    companion object {
        /**
         * Per-format adapter load timeouts; every format currently gets the same 30 seconds, and
         * adapterLoadTimeoutMs picks among them.
         */
        private const val ADAPTER_LOAD_TIMEOUT_APP_OPEN_MS = 30_000L
        private const val ADAPTER_LOAD_TIMEOUT_BANNER_MS = 30_000L
        private const val ADAPTER_LOAD_TIMEOUT_DEFAULT_MS = 30_000L
        private const val ADAPTER_LOAD_TIMEOUT_INTERSTITIAL_MS = 30_000L
        private const val ADAPTER_LOAD_TIMEOUT_MEDIUM_RECTANGLE_MS = 30_000L
        private const val ADAPTER_LOAD_TIMEOUT_REWARDED_MS = 30_000L
        /**
         * Lower bound for both the cached config lifetime and the retry spacing after a refresh
         * attempt: 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
         */
        private const val MIN_CACHED_CONFIG_REFRESH_MS = 24L * 60L * 60L * 1000L
        /**
         * Minimum spacing between loadAd calls for one app and placement, chosen by format in
         * requestRateLimitMs; full-screen formats get 3 seconds and the rest 1 second.
         */
        private const val REQUEST_RATE_LIMIT_APP_OPEN_MS = 3_000L
        private const val REQUEST_RATE_LIMIT_BANNER_MS = 1_000L
        private const val REQUEST_RATE_LIMIT_DEFAULT_MS = 1_000L
        private const val REQUEST_RATE_LIMIT_INTERSTITIAL_MS = 3_000L
        private const val REQUEST_RATE_LIMIT_MEDIUM_RECTANGLE_MS = 1_000L
        private const val REQUEST_RATE_LIMIT_REWARDED_MS = 3_000L
    }

    /**
     * Remote calls for decisions, configs, attempts and events all go through this one repository.
     */
    private val repository = MediationRepository(config)
    /**
     * Keys are stored normalized (trimmed, upper case), so "admob " and "ADMOB" register and
     * resolve to the same factory.
     */
    private val adapterFactories = ConcurrentHashMap<String, MediationAdapterFactory>()
    /**
     * In-memory config cache keyed by cacheKey; it is filled from PersistentConfigStore the first
     * time a key is read after process start.
     */
    private val configCache = ConcurrentHashMap<String, CachedConfig>()
    /**
     * Holds at most one session per app and placement key; loadAd destroys the previous one before
     * storing a new one.
     */
    private val sessions = ConcurrentHashMap<String, LoadSession>()
    /**
     * Format learned from a delivered waterfall, used to pick the rate limit on later requests;
     * before anything is learned the default limit applies.
     */
    private val placementFormats = ConcurrentHashMap<String, String>()
    private val requestRateLimiter = RequestRateLimiter()
    /**
     * All listener callbacks, adapter loads, timeouts and refresh tasks are posted here, so they
     * run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Builds a standard config/decision request. */
    private fun request(appId: String, placementId: String, advertisingId: String?): MediationRequest {
        // Locale, app version, SDK version and test mode are read at call time, so every decision
        // request reflects the current device locale.
        return MediationRequest(
            appId = appId,
            placementId = placementId,
            advertisingId = advertisingId,
            locale = Locale.getDefault().toLanguageTag(),
            appVersion = config.appVersion,
            sdkVersion = config.sdkVersion,
            testMode = config.testMode
        )
    }

    /** Registers an adapter factory for a provider key. */
    fun register(providerKey: String, factory: MediationAdapterFactory) {
        // A later registration under the same normalized key replaces the earlier factory.
        adapterFactories[normalizeProviderKey(providerKey)] = factory
    }

    /** Clears registered provider adapters. */
    fun clearAdapters() {
        adapterFactories.clear()
    }

    /** Reports a click event for an ad. */
    fun reportClick(context: Context, ad: MediationAd) {
        // Events take app and advertising ids from the context at send time, not from the ad's
        // request.
        sendEvent(context, ad.request.placementId, ad.providerKey, ad.entryId, "CLICK", null)
    }

    /** Reports a provider load/render error entered by the caller. */
    fun reportError(context: Context, placementId: String, providerKey: String?, entryId: String?, errorMessage: String?) {
        sendEvent(context, placementId, providerKey, entryId, "ERROR", errorMessage)
    }

    /** Reports an impression event for an ad. */
    fun reportImpression(context: Context, ad: MediationAd) {
        sendEvent(context, ad.request.placementId, ad.providerKey, ad.entryId, "IMPRESSION", null)
    }

    /** Clears local cap counters. */
    fun resetLocalCaps(context: Context) {
        // The application context is used so a short-lived Activity context is not held by the cap
        // store.
        LocalCapStore(context.applicationContext).clearAll()
    }

    /** Normalizes provider keys so app input is forgiving. */
    private fun normalizeProviderKey(providerKey: String): String {
        // Example: " admob " becomes "ADMOB", matching the form used for lookups in tryEntryAt.
        return providerKey
            .trim()
            .uppercase()
    }

    /**
     * Loads an ad for the requested placement according to the configured SDK fetch mode.
     */
    fun loadAd(context: Context, placementId: String, listener: MediationLoadListener) {
        // Ids are resolved once here and stored in the session, so refreshes reuse them while
        // events resolve them again when sent.
        val resolvedAppId = resolveAppId(context)
        val resolvedAdvertisingId = resolveAdvertisingId(context)
        val sessionKey = cacheKey(resolvedAppId, placementId)
        // The limiter also records this call's time when it allows it; an unknown format falls
        // back to the default 1-second limit.
        val remainingRateLimitMs = requestRateLimiter.acquire(sessionKey, placementFormats[sessionKey])
        if (remainingRateLimitMs > 0L) {
            // A throttled call reports no-fill with the wait left, e.g. "rate_limited:1800ms", and
            // leaves the existing session and its ad untouched.
            postNoFill(listener, "rate_limited:${remainingRateLimitMs}ms")
            return
        }

        // Destroying the old session marks it inactive, so its pending callbacks and refresh tasks
        // drop out instead of reaching the old listener.
        sessions.remove(sessionKey)?.destroy()
        val session = LoadSession(context, resolvedAppId, placementId, resolvedAdvertisingId, listener)
        sessions[sessionKey] = session

        // The first load passes refreshing = false, so any failure is always reported to the
        // listener.
        when (config.mode) {
            MediationMode.REALTIME -> loadRealtime(session, false)
            MediationMode.CACHED -> loadCached(session, false)
        }
    }

    /** Applies a new app lifecycle state to in-flight provider loads and shown ads. */
    fun pause() {
        // Each session's pending refresh is cancelled; resume schedules it again.
        sessions.values.forEach { session ->
            session.paused = true
            cancelRefresh(session)
            // Failures are swallowed per adapter so one throwing adapter cannot stop the others
            // from being paused.
            session.loadingAdapters.forEach { adapter ->
                try {
                    adapter.pause()
                } catch (_: Throwable) {
                }
            }
            session.currentAd?.let { ad ->
                try {
                    ad.pause()
                } catch (_: Throwable) {
                }
            }
        }
    }

    /** Applies a new app lifecycle state to in-flight provider loads and shown ads. */
    fun resume() {
        // Clearing paused first is required, since scheduleRefreshIfNeeded returns early while a
        // session is paused.
        sessions.values.forEach { session ->
            session.paused = false
            session.loadingAdapters.forEach { adapter ->
                try {
                    adapter.resume()
                } catch (_: Throwable) {
                }
            }
            session.currentAd?.let { ad ->
                try {
                    ad.resume()
                } catch (_: Throwable) {
                }
            }
            scheduleRefreshIfNeeded(session)
        }
    }

    /** Destroys all in-flight provider loads and the displayed ad owned by every session. */
    fun destroy() {
        // Sessions are destroyed before the map is cleared so every adapter and shown ad gets its
        // destroy call; a later loadAd starts fresh.
        sessions.values.forEach { session -> session.destroy() }
        sessions.clear()
    }

    /** Removes a registered provider adapter factory. */
    fun unregister(providerKey: String) {
        adapterFactories.remove(normalizeProviderKey(providerKey))
    }

    // ── Internal helpers ──

    private fun scheduleRefreshIfNeeded(session: LoadSession) {
        // Cancelling first keeps at most one pending refresh per session, whatever the caller.
        cancelRefresh(session)
        if (!session.active || session.paused) return
        val ad = session.currentAd ?: return
        // Refresh needs a shown ad, a banner-like format and a policy of "MEDIATION" in any case;
        // any other policy string turns refresh off.
        if (!isRefreshable(ad.request.format) || !session.refreshPolicy.equals("MEDIATION", ignoreCase = true)) return
        val runnable = Runnable {
            // State is checked again when the task runs, since the session may have been paused or
            // destroyed after it was posted.
            if (!session.active || session.paused) return@Runnable
            when (config.mode) {
                MediationMode.REALTIME -> loadRealtime(session, true)
                MediationMode.CACHED -> loadCached(session, true)
            }
        }
        session.refreshTask = runnable
        // The interval is floored at 10 seconds: a configured 5 gives 10,000 ms, and the default
        // 60 gives 60,000 ms.
        mainHandler.postDelayed(runnable, session.refreshIntervalSeconds.coerceAtLeast(10) * 1000L)
    }

    private fun cancelRefresh(session: LoadSession) {
        // Removing the posted runnable and clearing the field lets the next schedule start clean.
        session.refreshTask?.let { mainHandler.removeCallbacks(it) }
        session.refreshTask = null
    }

    private fun isRefreshable(format: String?): Boolean {
        // Trimmed and upper-cased, so " mrec" counts as refreshable; null and any other format do
        // not.
        val fmt = format?.trim()?.uppercase()
        return fmt == "BANNER" || fmt == "MEDIUM_RECTANGLE" || fmt == "MREC"
    }

    /** If refreshing and there's a current ad, just reschedule instead of showing error. */
    private fun handleError(session: LoadSession, refreshing: Boolean, e: Throwable) {
        // A failed refresh keeps the ad already shown and quietly tries again after the next
        // interval.
        if (refreshing && session.currentAd != null) {
            scheduleRefreshIfNeeded(session)
        } else {
            postError(session.listener, e)
        }
    }

    /** If refreshing and there's a current ad, just reschedule instead of showing no-fill. */
    private fun handleNoFill(session: LoadSession, refreshing: Boolean, reason: String) {
        if (refreshing && session.currentAd != null) {
            scheduleRefreshIfNeeded(session)
        } else {
            postNoFill(session.listener, reason)
        }
    }

    private fun rememberPlacementFormat(session: LoadSession, waterfall: List<WaterfallEntry>) {
        // Keep a lightweight placement -> format mapping from delivered waterfall metadata
        // so later requests can apply the placement-type default rate limit.
        val format = waterfall.firstNotNullOfOrNull { entry ->
            entry.format
                ?.trim()
                ?.takeIf { value -> value.isNotEmpty() }
        } ?: return
        session.adFormat = format
        // Written under the same key loadAd uses, so the next loadAd for this placement picks its
        // format-specific rate limit.
        placementFormats[cacheKey(session.appId, session.placementId)] = format
    }

    /** Resolves the adapter load timeout from the placement format. */
    private fun adapterLoadTimeoutMs(format: String?): Long {
        // If an adapter does not call back before its timeout, Core clears loading
        // state, destroys that adapter instance, and moves to the next fallback.
        return when (format?.trim()?.uppercase()) {
            "BANNER" -> ADAPTER_LOAD_TIMEOUT_BANNER_MS
            "MEDIUM_RECTANGLE", "MREC" -> ADAPTER_LOAD_TIMEOUT_MEDIUM_RECTANGLE_MS
            "INTERSTITIAL" -> ADAPTER_LOAD_TIMEOUT_INTERSTITIAL_MS
            "REWARDED", "REWARDED_VIDEO" -> ADAPTER_LOAD_TIMEOUT_REWARDED_MS
            "APP_OPEN" -> ADAPTER_LOAD_TIMEOUT_APP_OPEN_MS
            else -> ADAPTER_LOAD_TIMEOUT_DEFAULT_MS
        }
    }

    /** Resolves the client-side request rate limit from the placement format. */
    private fun requestRateLimitMs(format: String?): Long {
        // Matching ignores case and surrounding spaces: " rewarded_video" maps to 3,000 ms, and
        // null or unknown formats to 1,000 ms.
        return when (format?.trim()?.uppercase()) {
            "BANNER" -> REQUEST_RATE_LIMIT_BANNER_MS
            "MEDIUM_RECTANGLE", "MREC" -> REQUEST_RATE_LIMIT_MEDIUM_RECTANGLE_MS
            "INTERSTITIAL" -> REQUEST_RATE_LIMIT_INTERSTITIAL_MS
            "REWARDED", "REWARDED_VIDEO" -> REQUEST_RATE_LIMIT_REWARDED_MS
            "APP_OPEN" -> REQUEST_RATE_LIMIT_APP_OPEN_MS
            else -> REQUEST_RATE_LIMIT_DEFAULT_MS
        }
    }

    /** Loads an ad from live config decisions. */
    private fun loadRealtime(session: LoadSession, refreshing: Boolean) {
        // Each realtime load, refreshes included, asks the repository for a new decision.
        val request = request(session.appId, session.placementId, session.advertisingId)
        repository.decide(session.context, request) { result ->
            if (!session.active) return@decide
            result
                .onSuccess { decision ->
                    session.refreshPolicy = decision.refreshPolicy
                    session.refreshIntervalSeconds = decision.refreshIntervalSeconds
                    // The format is remembered before the fill check, so even a no-fill waterfall
                    // can set the rate limit.
                    rememberPlacementFormat(session, decision.waterfall)
                    if (!decision.isFill || decision.waterfall.isEmpty()) {
                        handleNoFill(session, refreshing, decision.reason ?: "no_fill")
                        return@onSuccess
                    }
                    // A null cap store tells tryEntryAt this is realtime mode, where attempts are
                    // reported to the repository instead of counted locally.
                    tryEntries(
                        session = session,
                        trackingId = decision.trackingId,
                        entries = decision.waterfall,
                        localCapStore = null,
                        refreshing = refreshing
                    )
                }
                .onFailure { error -> handleError(session, refreshing, error) }
        }
    }

    /** Loads an ad using the cached config and local caps. */
    private fun loadCached(session: LoadSession, refreshing: Boolean) {
        // Cap state and persisted configs come from stores built on the session's context for each
        // load.
        val localCapStore = LocalCapStore(session.context)
        val cacheKey = cacheKey(session.appId, session.placementId)
        val persistentStore = PersistentConfigStore(session.context, config.baseUrl)
        // Memory is checked first; a persisted entry is wrapped with its saved fetch and attempt
        // times and cached in memory.
        val cached = configCache[cacheKey] ?: persistentStore.get(session.appId, session.placementId)?.let { stored ->
            CachedConfig(stored.result, stored.fetchedAtMs, stored.refreshAttemptAtMs).also { configCache[cacheKey] = it }
        }

        // A fresh cached config is used at once, with no network call.
        if (cached != null && !cached.isRefreshDue()) {
            loadCachedEntries(session, cached.result, localCapStore, refreshing)
            return
        }
        if (cached != null) {
            // The attempt time is recorded in memory and on disk before fetching, so a failed
            // fetch still starts the one-day retry wait even after a restart.
            val attemptedAt = System.currentTimeMillis()
            cached.markRefreshAttempt(attemptedAt)
            persistentStore.markRefreshAttempt(session.appId, session.placementId, attemptedAt)
        }

        // Unlike realtime mode, this fetch does not carry locale or advertising id, only app and
        // placement ids.
        repository.config(session.appId, session.placementId) { result ->
            if (!session.active) return@config
            result
                .onSuccess { configResult ->
                    val fetchedAt = System.currentTimeMillis()
                    // A successful fetch counts as both the fetch and the latest attempt, so the
                    // next refresh is due after the full interval.
                    configCache[cacheKey] = CachedConfig(
                        result = configResult,
                        fetchedAtMs = fetchedAt,
                        refreshAttemptAtMs = fetchedAt
                    )
                    persistentStore.put(session.appId, session.placementId, configResult, fetchedAt)
                    loadCachedEntries(session, configResult, localCapStore, refreshing)
                }
                .onFailure { error ->
                    if (cached != null) {
                        loadCachedEntries(session, cached.result, localCapStore, refreshing)
                    } else {
                        handleError(session, refreshing, error)
                    }
                }
        }
    }

    private fun loadCachedEntries(
        session: LoadSession,
        result: ConfigResult,
        localCapStore: LocalCapStore,
        refreshing: Boolean
    ) {
        // Refresh settings come from the config itself, so cached mode refreshes with the settings
        // saved at fetch time.
        session.refreshPolicy = result.refreshPolicy
        session.refreshIntervalSeconds = result.refreshIntervalSeconds
        // A non-ok result or an empty entry list reports no-fill, by default "no_active_entries".
        if (!result.isOk || result.entries.isEmpty()) {
            handleNoFill(session, refreshing, result.reason ?: "no_active_entries")
            return
        }

        // Entries that have hit their local cap are dropped before the waterfall runs.
        var underCap = result.entries.filter { entry ->
            localCapStore.isUnderCap(session.appId, session.placementId, session.advertisingId, entry)
        }
        if (underCap.isEmpty()) {
            // When every entry is capped, the cap cycle for all entries is reset once and the
            // filter runs again; only if that still leaves none is it "cap_reached".
            localCapStore.resetCycle(session.appId, session.placementId, session.advertisingId, result.entries)
            underCap = result.entries.filter { entry ->
                localCapStore.isUnderCap(session.appId, session.placementId, session.advertisingId, entry)
            }
        }
        if (underCap.isEmpty()) {
            handleNoFill(session, refreshing, "cap_reached")
            return
        }

        // The format comes only from entries that passed the cap filter.
        rememberPlacementFormat(session, underCap)
        tryEntries(
            session = session,
            trackingId = null,
            entries = underCap,
            localCapStore = localCapStore,
            refreshing = refreshing
        )
    }

    private fun tryEntries(
        session: LoadSession,
        trackingId: String?,
        entries: List<WaterfallEntry>,
        localCapStore: LocalCapStore?,
        refreshing: Boolean
    ) {
        // The walk starts at the first entry with no reasons gathered; each skipped or failed
        // entry adds one in appendReason form.
        tryEntryAt(
            session = session,
            trackingId = trackingId,
            entries = entries,
            localCapStore = localCapStore,
            index = 0,
            lastReason = null,
            refreshing = refreshing
        )
    }

    private fun tryEntryAt(
        session: LoadSession,
        trackingId: String?,
        entries: List<WaterfallEntry>,
        localCapStore: LocalCapStore?,
        index: Int,
        lastReason: String?,
        refreshing: Boolean
    ) {
        // Each step checks the session again, since steps after the first run from adapter
        // callbacks or timeouts.
        if (!session.active) return
        if (index >= entries.size) {
            // Past the end, the gathered reasons become the no-fill reason, e.g.
            // "A:missing_adapter | B:adapter_timeout"; with none it is "no_adapter_filled".
            handleNoFill(session, refreshing, lastReason ?: "no_adapter_filled")
            return
        }

        val entry = entries[index]
        // The entry's provider is normalized the same way as in register, so case and spacing
        // differences still match.
        val factory = adapterFactories[normalizeProviderKey(entry.provider)]
        if (factory == null) {
            // Skips run as direct recursive calls, so a run of unusable entries is walked through
            // without posting to the main thread.
            tryEntryAt(
                session = session,
                trackingId = trackingId,
                entries = entries,
                localCapStore = localCapStore,
                index = index + 1,
                lastReason = appendReason(lastReason, entry.provider, "missing_adapter"),
                refreshing = refreshing
            )
            return
        }

        val adapter = try {
            // A fresh adapter instance is made for each attempt; a throwing factory just moves on
            // to the next entry.
            factory.create()
        } catch (error: Throwable) {
            tryEntryAt(
                session = session,
                trackingId = trackingId,
                entries = entries,
                localCapStore = localCapStore,
                index = index + 1,
                lastReason = appendReason(lastReason, entry.provider, "adapter_factory_exception"),
                refreshing = refreshing
            )
            return
        }

        if (localCapStore != null) {
            // Cached mode increments local caps before provider fill.
            localCapStore.increment(session.appId, session.placementId, session.advertisingId, entry)
        } else {
            // Realtime mode records an attempt through the repository for each entry
            // before loading it; entries without an id are skipped.
            val entryId = entry.entryId
            if (entryId.isNullOrBlank()) {
                // The adapter was already created, so it is destroyed before skipping the entry.
                destroyAdapter(adapter)
                tryEntryAt(
                    session = session,
                    trackingId = trackingId,
                    entries = entries,
                    localCapStore = null,
                    index = index + 1,
                    lastReason = appendReason(lastReason, entry.provider, "missing_entry_id"),
                    refreshing = refreshing
                )
                return
            }
            // The attempt is reported before the load starts, and its result is not awaited.
            repository.attempt(
                appId = session.appId,
                placementId = session.placementId,
                entryId = entryId,
                advertisingId = session.advertisingId,
                trackingId = trackingId
            )
        }
        loadAdapter(
            session = session,
            trackingId = trackingId,
            entries = entries,
            localCapStore = localCapStore,
            index = index,
            entry = entry,
            adapter = adapter,
            lastReason = lastReason,
            refreshing = refreshing
        )
    }

    private fun loadAdapter(
        session: LoadSession,
        trackingId: String?,
        entries: List<WaterfallEntry>,
        localCapStore: LocalCapStore?,
        index: Int,
        entry: WaterfallEntry,
        adapter: MediationAdapter,
        lastReason: String?,
        refreshing: Boolean
    ) {
        // This request goes to the adapter and later becomes the MediationAd's request, tying
        // events and refresh format to this entry.
        val adRequest = AdLoadRequest(
            appId = session.appId,
            placementId = session.placementId,
            advertisingId = session.advertisingId,
            trackingId = trackingId,
            entry = entry
        )
        // Guards the attempt's single outcome: whichever of timeout, adapter callback, load
        // exception or the inactive check sets it first handles the attempt, and later ones
        // return.
        val attemptCompleted = AtomicBoolean(false)
        val sdk = this
        // Fires only if the adapter has not called back in time; it then tracks, destroys and
        // skips this adapter and moves on with reason "adapter_timeout".
        val timeoutRunnable = Runnable {
            if (!attemptCompleted.compareAndSet(false, true)) {
                return@Runnable
            }
            session.loadingAdapters.remove(adapter)
            destroyAdapter(adapter)
            if (session.active) {
                tryEntryAt(
                    session = session,
                    trackingId = trackingId,
                    entries = entries,
                    localCapStore = localCapStore,
                    index = index + 1,
                    lastReason = sdk.appendReason(lastReason, entry.provider, "adapter_timeout"),
                    refreshing = refreshing
                )
            }
        }
        // Added before the load is posted, so pause, resume and session destroy can reach the
        // adapter while it loads.
        session.loadingAdapters.add(adapter)

        val adapterCallback = object : AdapterCallback {
            // Clicks do not end the attempt and are reported whenever the session is still live,
            // even after the ad has loaded.
            override fun onClicked() {
                if (!session.active) return
                sendEvent(
                    context = session.context,
                    placementId = session.placementId,
                    providerKey = entry.provider,
                    entryId = entry.entryId,
                    eventType = "CLICK",
                    errorMessage = null
                )
            }

            override fun onError(reason: String?) {
                // Late or repeated callbacks after a timeout or earlier outcome are ignored here.
                if (!completeAttempt(attemptCompleted, timeoutRunnable, session, adapter)) {
                    return
                }
                destroyAdapter(adapter)
                // The adapter is destroyed before the active check, so a failed adapter is always
                // released even if the session is gone.
                if (!session.active) return
                tryEntryAt(
                    session = session,
                    trackingId = trackingId,
                    entries = entries,
                    localCapStore = localCapStore,
                    index = index + 1,
                    lastReason = sdk.appendReason(lastReason, entry.provider, reason ?: "adapter_error"),
                    refreshing = refreshing
                )
            }

            override fun onLoaded() {
                // A load arriving after timeout is ignored, and the timed-out adapter was already
                // destroyed.
                if (!completeAttempt(attemptCompleted, timeoutRunnable, session, adapter)) {
                    return
                }
                // A fill for a session that was replaced or destroyed is released rather than
                // shown.
                if (!session.active) {
                    destroyAdapter(adapter)
                    return
                }
                sendEvent(
                    context = session.context,
                    placementId = session.placementId,
                    providerKey = entry.provider,
                    entryId = entry.entryId,
                    eventType = "FILL",
                    errorMessage = null
                )
                // The previous ad is kept so postLoaded can destroy it after the listener has the
                // new one.
                val previous = session.currentAd
                val ad = MediationAd(request = adRequest, adapter = adapter)
                session.currentAd = ad
                // An ad that finishes loading while the app is paused is paused at once, matching
                // what pause did for the ad shown before it.
                if (session.paused) {
                    try {
                        ad.pause()
                    } catch (_: Throwable) {
                    }
                }
                postLoaded(session.listener, ad, previous)
                // Each successful load, first or refresh, schedules the next refresh for
                // banner-like formats.
                sdk.scheduleRefreshIfNeeded(session)
            }

            override fun onNoFill(reason: String?) {
                if (!completeAttempt(attemptCompleted, timeoutRunnable, session, adapter)) {
                    return
                }
                destroyAdapter(adapter)
                if (!session.active) return
                tryEntryAt(
                    session = session,
                    trackingId = trackingId,
                    entries = entries,
                    localCapStore = localCapStore,
                    index = index + 1,
                    lastReason = sdk.appendReason(lastReason, entry.provider, reason ?: "adapter_no_fill"),
                    refreshing = refreshing
                )
            }
        }

        // Adapter loads start on the main thread.
        mainHandler.post {
            // The session may have ended between posting and running; claiming the attempt here
            // keeps the timeout or a callback from handling this adapter again.
            if (!session.active) {
                if (completeAttempt(attemptCompleted, timeoutRunnable, session, adapter)) {
                    destroyAdapter(adapter)
                }
                return@post
            }
            // The timeout is posted before load so even a callback made inside load can cancel it
            // through completeAttempt.
            mainHandler.postDelayed(timeoutRunnable, adapterLoadTimeoutMs(entry.format))
            try {
                adapter.load(session.context, adRequest, adapterCallback)
            } catch (error: Throwable) {
                // An exception from load is treated like an adapter error, using the exception
                // message as the reason when there is one.
                if (completeAttempt(attemptCompleted, timeoutRunnable, session, adapter)) {
                    destroyAdapter(adapter)
                    if (session.active) {
                        tryEntryAt(
                            session = session,
                            trackingId = trackingId,
                            entries = entries,
                            localCapStore = localCapStore,
                            index = index + 1,
                            lastReason = sdk.appendReason(
                                lastReason,
                                entry.provider,
                                error.message ?: "adapter_exception"
                            ),
                            refreshing = refreshing
                        )
                    }
                }
            }
        }
    }

    private fun completeAttempt(
        attemptCompleted: AtomicBoolean,
        timeoutRunnable: Runnable,
        session: LoadSession,
        adapter: MediationAdapter
    ): Boolean {
        // Only the first caller gets true; it cancels the timeout and stops tracking the adapter
        // so pause and destroy no longer touch it.
        if (!attemptCompleted.compareAndSet(false, true)) {
            return false
        }
        mainHandler.removeCallbacks(timeoutRunnable)
        session.loadingAdapters.remove(adapter)
        return true
    }

    private fun destroyAdapter(adapter: MediationAdapter) {
        try {
            // Exceptions from adapter teardown are swallowed so cleanup cannot break the waterfall
            // or the caller.
            adapter.destroy()
        } catch (_: Throwable) {
        }
    }

    private fun sendEvent(
        context: Context,
        placementId: String,
        providerKey: String?,
        entryId: String?,
        eventType: String,
        errorMessage: String?
    ) {
        // Events are handed to the repository without waiting for a result.
        repository.sendEvent(
            MediationEvent(
                eventType = eventType,
                appId = resolveAppId(context),
                placementId = placementId,
                providerKey = providerKey,
                entryId = entryId,
                advertisingId = resolveAdvertisingId(context),
                errorMessage = errorMessage
            )
        )
    }

    private fun resolveAppId(context: Context): String {
        // A configured override wins; otherwise the app's package name serves as the app id.
        return config.appIdOverride ?: context.packageName
    }

    private fun resolveAdvertisingId(context: Context): String? {
        // The configured provider is asked first; the cache is used when there is no provider or
        // it returns null.
        return config.advertisingIdProvider?.advertisingId ?: AdvertisingIdCache.getOrStart(context)
    }

    private fun appendReason(previous: String?, provider: String?, reason: String): String {
        // A null provider shows as "UNKNOWN"; e.g. previous "A:missing_adapter" plus provider "B"
        // and "adapter_timeout" gives "A:missing_adapter | B:adapter_timeout".
        val next = "${provider ?: "UNKNOWN"}:$reason"
        return if (previous.isNullOrBlank()) next else "$previous | $next"
    }

    private fun postLoaded(
        listener: MediationLoadListener,
        ad: MediationAd,
        previous: MediationAd?
    ) {
        mainHandler.post {
            listener.onLoaded(ad)
            // The listener gets the new ad before the old one is destroyed; identity comparison
            // keeps an adapter shared by both ads from being destroyed under the new ad.
            if (previous != null && previous.adapter !== ad.adapter) {
                previous.destroy()
            }
        }
    }

    private fun postNoFill(listener: MediationLoadListener, reason: String) {
        mainHandler.post { listener.onNoFill(reason) }
    }

    private fun postError(listener: MediationLoadListener, throwable: Throwable) {
        mainHandler.post { listener.onError(throwable) }
    }

    /**
     * Shared key format for sessions, cached configs, learned formats and rate limits, e.g.
     * "com.example|home_banner".
     */
    private fun cacheKey(appId: String, placementId: String): String = "$appId|$placementId"

    /**
     * Wraps a config with its fetch time and last refresh attempt time, which together decide when
     * cached mode fetches again.
     */
    private class CachedConfig(
        val result: ConfigResult,
        private val fetchedAtMs: Long,
        private var refreshAttemptAtMs: Long
    ) {
        /**
         * The config's own interval is used only when longer than a day: 172,800 seconds gives 48
         * hours, while 3,600 seconds still gives 24 hours.
         */
        private val refreshIntervalMs = maxOf(
            MIN_CACHED_CONFIG_REFRESH_MS,
            result.refreshAfterSeconds * 1_000L
        )

        fun isRefreshDue(): Boolean {
            val now = System.currentTimeMillis()
            // A clock set back before the fetch or attempt time counts as expired, so a changed
            // wall clock cannot keep a config fresh forever.
            val configExpired = now < fetchedAtMs || now - fetchedAtMs >= refreshIntervalMs
            val retryExpired = now < refreshAttemptAtMs || now - refreshAttemptAtMs >= MIN_CACHED_CONFIG_REFRESH_MS
            // Refresh needs both: e.g. fetched at T and a failed attempt at T+25h, at T+30h the
            // config is expired but the retry wait is not (5h < 24h), so the cache is served
            // without a network call.
            return configExpired && retryExpired
        }

        fun markRefreshAttempt(attemptAtMs: Long) {
            refreshAttemptAtMs = attemptAtMs
        }
    }

    /**
     * An inner class so it can use the enclosing requestRateLimitMs; it records times from
     * elapsedRealtime, which wall-clock changes do not affect.
     */
    private inner class RequestRateLimiter {
        private val lastRequestMs = ConcurrentHashMap<String, Long>()

        /**
         * Returns 0 and records now when the call is allowed, or the milliseconds still to wait.
         */
        fun acquire(key: String, format: String?): Long {
            val limitMs = requestRateLimitMs(format)
            val now = SystemClock.elapsedRealtime()
            // A non-positive limit records the time and lets every call through.
            if (limitMs <= 0L) {
                lastRequestMs[key] = now
                return 0L
            }
            while (true) {
                val last = lastRequestMs[key]
                if (last != null) {
                    // Example: 3,000 ms limit, last at 10,000, now 11,200 gives 1,800 ms left; at
                    // now 13,000 it gives 0 and the call may go ahead.
                    val remainingMs = limitMs - (now - last)
                    if (remainingMs > 0L) {
                        return remainingMs
                    }
                    // Conditional replace and putIfAbsent make two racing callers for one key
                    // unable to both pass; the loser reads the new time and retries.
                    if (lastRequestMs.replace(key, last, now)) {
                        return 0L
                    }
                    continue
                }

                if (lastRequestMs.putIfAbsent(key, now) == null) {
                    return 0L
                }
            }
        }
    }

    /**
     * Per-load state. Every public load creates a session; pause, resume, destroy, and background
     * callbacks operate through these sessions.
     */
    inner class LoadSession(
        val context: Context,
        val appId: String,
        val placementId: String,
        val advertisingId: String?,
        val listener: MediationLoadListener
    ) {
        /**
         * Concurrent set, since adapters are added by the waterfall and removed by callbacks and
         * timeouts.
         */
        val loadingAdapters: MutableSet<MediationAdapter> = ConcurrentHashMap.newKeySet()
        var currentAd: MediationAd? = null
        var paused = false
        var refreshTask: Runnable? = null
        /**
         * Cleared only by destroy; every async path checks it before acting for this session.
         */
        var active = true
        /**
         * Defaults apply until a decision or config sets them, letting a banner refresh every 60
         * seconds.
         */
        var refreshPolicy = "MEDIATION"
        var refreshIntervalSeconds = 60
        var adFormat: String? = null

        fun destroy() {
            // Clearing active first makes callbacks and queued runnables for this session stop
            // before the adapters are torn down.
            active = false
            cancelRefresh(this)
            loadingAdapters.forEach { adapter ->
                try {
                    adapter.destroy()
                } catch (_: Throwable) {
                }
            }
            loadingAdapters.clear()
            // The shown ad is destroyed too, so callers must not keep using it after the session
            // ends.
            currentAd?.destroy()
            currentAd = null
        }
    }
}
