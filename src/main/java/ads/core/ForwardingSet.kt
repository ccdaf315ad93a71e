/*
 * Declares a Set over the given delegate whose behaviour comes wholly from dm3.
 */
package ads.core

import dramerex.dm3

internal class ForwardingSet(delegate: Set<Any?>) : dm3(delegate), Set<Any?>
