package com.amazon.ads

import android.view.View

/**
 * Overloads of the tracking calls that take the host [android.view.View]
 * as the first argument and use its context.
 */

fun HouseAdsSdk.trackImpression(view: View, adId: String, placementId: String) =
    trackImpression(view.context, adId, placementId)

/**
 * Each overload below only swaps the view for its context, so tracking behaves the same as the
 * context-based call.
 */
fun HouseAdsSdk.trackClick(view: View, adId: String, placementId: String) =
    trackClick(view.context, adId, placementId)

fun HouseAdsSdk.trackClose(view: View, adId: String, placementId: String) =
    trackClose(view.context, adId, placementId)

/**
 * The error detail defaults to null, matching a call that supplies no detail.
 */
fun HouseAdsSdk.trackError(
    view: View,
    placementId: String,
    message: String,
    errorDetail: String? = null,
) = trackError(view.context, placementId, errorDetail?.let { "$message: $it" } ?: message)

/**
 * Tracks a "no fill" outcome for a placement, reported as an error whose message
 * starts with `no_fill: `.
 */
fun HouseAdsSdk.trackNoFill(view: View, placementId: String, reason: String) =
    trackError(view.context, placementId, "no_fill: $reason", null)
