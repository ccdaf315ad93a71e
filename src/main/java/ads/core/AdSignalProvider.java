/*
 * Contract for gathering ad signals as futures, either with no input, for a Context, or tied to a
 * touch or a view together with its activity and a string. It also exposes a c8 config, a version
 * string and a hook for recording input events.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

public interface AdSignalProvider {
    com.google.common.util.concurrent.p0_2 collectSignalsAsync();

    com.google.common.util.concurrent.p0_2 collectSignalsForTouch(Context context, String str, View view, Activity activity);

    com.google.common.util.concurrent.p0_2 collectSignalsForView(Context context, String str, View view, Activity activity);

    com.google.common.util.concurrent.p0_2 collectSignalsWithContext(Context context);

    dramerex.c8 getSignalConfig();

    String getVersion();

    void recordInputEvent(InputEvent inputEvent);
}
