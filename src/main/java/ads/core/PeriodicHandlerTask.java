/*
 * Posts tj3.j at once and tj3.k after 200 ms on the static handler tj3.i, and does nothing if that
 * handler is null.
 */
package ads.core;

import dramerex.tj3;

import android.os.Handler;

public final class PeriodicHandlerTask implements Runnable {
    @Override
    public final void run() {
        Handler handler = tj3.i;
        if (handler != null) {
            handler.post(tj3.j);
            tj3.i.postDelayed(tj3.k, 200L);
        }
    }
}
