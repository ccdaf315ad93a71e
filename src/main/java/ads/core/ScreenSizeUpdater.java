/*
 * Refreshes the cached point c72.c from c72.a, keeping the old value when c72.a returns null.
 */
package ads.core;

import dramerex.c72;

import android.graphics.Point;

public final class ScreenSizeUpdater implements Runnable {
    @Override
    public final void run() {
        Point point = c72.a();
        if (point != null) c72.c = point;
    }
}
