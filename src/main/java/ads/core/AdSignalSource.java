/*
 * Same signal-gathering contract as AdSignalProvider without the c8 config getter: futures for
 * plain, Context, touch and view collection, a version string and an input-event hook.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

public interface AdSignalSource {
    com.google.common.util.concurrent.p0_2 collectSignalsAsync();

    com.google.common.util.concurrent.p0_2 collectSignalsForTouch(Context context, String str, View view, Activity activity);

    com.google.common.util.concurrent.p0_2 collectSignalsForView(Context context, String str, View view, Activity activity);

    com.google.common.util.concurrent.p0_2 collectSignalsWithContext(Context context);

    String getVersion();

    void recordInputEvent(InputEvent inputEvent);
}
