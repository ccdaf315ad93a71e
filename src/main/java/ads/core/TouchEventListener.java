/*
 * Receives MotionEvent touch events through a single callback.
 */
package ads.core;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouchEvent(MotionEvent motionEvent);
}
