package ads.core

import dramerex.ActionContext

/**
 * An [Executable] that passes its [ActionContext] payload to a suspending block.
 */
interface SuspendAction2 : Executable {
  val payload: ActionContext
  /**
   * Runs the block with this action's own payload and suspends until the block returns.
   */
  suspend fun runSuspending(block: suspend (ActionContext) -> Unit) {
    block(payload)
  }
}
