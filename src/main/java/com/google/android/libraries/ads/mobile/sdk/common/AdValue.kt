package com.google.android.libraries.ads.mobile.sdk.common

/** Publicly defined information about a paid event for an ad. */
public data class AdValue
/**
 * Value is expressed in micros, so 1.5 units of currency is 1500000.
 */
constructor(
  public val precisionType: PrecisionType,
  public val valueMicros: Long,
  public val currencyCode: String,
)
