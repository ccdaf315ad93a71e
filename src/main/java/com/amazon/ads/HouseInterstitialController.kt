/*
 * Keeps one fetched interstitial ready and opens it full-screen on demand. preload requests an
 * INTERSTITIAL decision and stores a fill with its load time. show takes and clears that ad and
 * discards it once its time-to-live has passed. Otherwise it registers the ad, SDK config and
 * listener with HouseFullscreenRegistry and starts DTBInterstitialActivity with the registry key.
 */
package com.amazon.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import app.strings.StringTable
import com.amazon.ads.device.ads.DTBInterstitialActivity
import com.amazon.ads.model.AdFormat
import com.amazon.ads.model.HouseAd
import com.amazon.ads.model.HouseAdDecision
import java.util.concurrent.atomic.AtomicReference

/**
 * Preloads an interstitial decision, then launches [DTBInterstitialActivity] through
 * [HouseFullscreenRegistry]. Call [preload] before [show].
 */
class HouseInterstitialController(private val sdk: HouseAdsSdk) {

    /**
     * Single slot: a newer fill overwrites an unshown one, and show empties it with getAndSet, so
     * two concurrent calls cannot both take the same ad.
     */
    private val prepared = AtomicReference<PreparedInterstitial?>(null)

    fun preload(
        context: Context,
        placementId: String,
        price: Double,
        onNoFill: ((String) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onFill: (() -> Unit)? = null,
    ) {
        sdk.requestAd(context, placementId, AdFormat.INTERSTITIAL, price) { result ->
            result
                .onSuccess { decision ->
                    when (decision) {
                        is HouseAdDecision.Fill -> {
                            // elapsedRealtime is monotonic, so the expiry check in show ignores
                            // wall-clock changes.
                            prepared.set(
                                PreparedInterstitial(
                                    ad = decision.ad,
                                    loadedAtElapsedMs = SystemClock.elapsedRealtime(),
                                ),
                            )
                            onFill?.invoke()
                        }
                        is HouseAdDecision.NoFill -> onNoFill?.invoke(decision.reason)
                    }
                }
                .onFailure { throwable ->
                    sdk.trackError(
                        context,
                        placementId,
                        throwable.message ?: StringTable.get(-150384452656952L),
                    )
                    onError?.invoke(throwable)
                }
        }
    }

    fun show(
        context: Context,
        listener: HouseInterstitialLifecycleListener? = null,
    ): Boolean {
        // The ad is consumed even if it then proves expired, so a stale ad is dropped rather than
        // kept.
        val payload = prepared.getAndSet(null) ?: return false
        // The TTL has a 1-second floor: ttlSeconds 0 expires 1_000 ms after load, and ttlSeconds
        // 30 loaded at 5_000 ms expires at 35_000 ms.
        val expiresAt = payload.loadedAtElapsedMs + payload.ad.ttlSeconds.coerceAtLeast(1) * 1_000L
        if (SystemClock.elapsedRealtime() >= expiresAt) {
            return false
        }

        val registryKey = HouseFullscreenRegistry.register(
            HouseFullscreenRegistry.Entry(
                ad = payload.ad,
                config = sdk.config,
                listener = listener,
            ),
        )

        val intent = Intent(context, DTBInterstitialActivity::class.java)
            .putExtra(StringTable.get(-149770272333624L), registryKey)

        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // If startActivity throws, the registry entry is removed and the exception is rethrown to
        // the caller.
        return runCatching {
            context.startActivity(intent)
            true
        }.getOrElse { throwable ->
            HouseFullscreenRegistry.remove(registryKey)
            throw throwable
        }
    }

    private data class PreparedInterstitial(
        val ad: HouseAd,
        val loadedAtElapsedMs: Long,
    )
}
