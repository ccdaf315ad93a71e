/*
 * Combines click and touch listening, with cw1.a as a shared default config.
 */
package ads.core;

import dramerex.cw1;

import android.view.View;

public interface ClickTouchListener extends View.OnClickListener, View.OnTouchListener {
    public static final cw1 DEFAULT_CONFIG = cw1.a;
}
