/*
 * UiThreadStats implementation that reports nothing: every getter returns null rather than an
 * empty list or zero, so callers must check for null.
 */
package ads.core;

import java.util.List;

public final class NullUiStats implements UiThreadStats {
    @Override
    public final List getCompletedTasks() {
        return null;
    }

    @Override
    public final Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override
    public final List getPendingTasks() {
        return null;
    }

    @Override
    public final Long getTotalTimeInUiThreadMillis() {
        return null;
    }
}
