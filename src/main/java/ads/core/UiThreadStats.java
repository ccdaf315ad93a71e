/*
 * Reports UI-thread task lists and millisecond timings, with the timings returned as nullable
 * boxed Longs.
 */
package ads.core;

import java.util.List;

public interface UiThreadStats {
    List getCompletedTasks();

    Long getMaxTimePerTaskInUiThreadMillis();

    List getPendingTasks();

    Long getTotalTimeInUiThreadMillis();
}
