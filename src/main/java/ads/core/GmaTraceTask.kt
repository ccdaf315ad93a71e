/*
 * Specializes BaseTraceTask by supplying a new DefaultTicker.create() value as its second argument
 * and forwarding every other dependency by name.
 */
package ads.core

import dramerex.BaseTraceTask
import dramerex.Flags
import dramerex.GmaUtil
import dramerex.RootTraceCreator
import kotlinx.coroutines.CoroutineScope

class GmaTraceTask(
  rootTraceCreator: RootTraceCreator,
  gmaUtil: GmaUtil,
  backgroundScope: CoroutineScope,
  flags: Flags,
): BaseTraceTask(rootTraceCreator, DefaultTicker.create(),
  gmaUtil = gmaUtil,
  backgroundScope = backgroundScope,
  flags = flags)
