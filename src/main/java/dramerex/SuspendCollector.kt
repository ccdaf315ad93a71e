package dramerex

import ads.core.SuspendAction2
import ads.core.SuspendConsumer

/**
 * Adapts the target into a consumer: each collected action runs against a new CollectTask for that
 * target.
 */
class SuspendCollector(@JvmField val dependency: CollectTarget) :
    SuspendConsumer<SuspendAction2> {
    override suspend fun collect(action: SuspendAction2) {
        action.runSuspending(
            CollectTask(
                dependency
            )
        )
    }
}
