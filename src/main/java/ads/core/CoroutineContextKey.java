/*
 * Marker key type for looking up an element in a Kotlin coroutine context.
 */
package ads.core;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextKey implements CoroutineContext.Key {}
