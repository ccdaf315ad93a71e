package ads.core

import dramerex.AdFormat2

/** Resolves the [AdFormat2] for the given format string, ignoring case. */
fun adFormatOf(format: String): AdFormat2? {
  // Lowercasing matches "Banner" and "banner" alike, so formatsByName keys must be lowercase; an
  // unknown name returns null.
  return AdFormat2.formatsByName[format.lowercase()]
}
