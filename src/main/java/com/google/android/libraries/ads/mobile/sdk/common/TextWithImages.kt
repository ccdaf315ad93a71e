/*
 * Pairs a text string with an untyped image list, both kept private.
 */
package com.google.android.libraries.ads.mobile.sdk.common

internal class TextWithImages(
  private val text: String,
  private val images: List<Any>,
)
