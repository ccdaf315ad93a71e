/*
 * Static clocks: elapsedRealtime counts from boot including deep sleep, while currentTimeMillis is
 * wall time and can jump.
 */
package ads.core;

import android.os.SystemClock;

public interface ClockSource {
    static long elapsedRealtimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    static long wallClockMillis() {
        return System.currentTimeMillis();
    }
}
