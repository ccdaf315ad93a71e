/*
 * Runs the block on the string only when it has non-whitespace content, otherwise returns null.
 */
package ads.core

inline fun <T> String.ifNotBlank(block: (String) -> T): T? =
  if (isNotBlank()) block(this) else null
