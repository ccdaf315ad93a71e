/*
 * Builds a BaseTracingComponent from the given parts, filling the second base argument with
 * DefaultTicker.provide().
 */
package ads.core

import dramerex.BaseTracingComponent
import dramerex.Flags
import dramerex.GmaUtil
import dramerex.RootTraceCreator

import kotlinx.coroutines.CoroutineScope

class GmaTracingComponent(rootTraceCreator: RootTraceCreator, gmaUtil: GmaUtil, backgroundScope: CoroutineScope, flags: Flags) : BaseTracingComponent(rootTraceCreator, DefaultTicker.provide(), gmaUtil, backgroundScope, flags)
