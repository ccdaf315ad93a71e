/*
 * Weak reference to a View, so holding it does not stop the View being garbage collected.
 */
package ads.core;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewRef extends WeakReference {
    public WeakViewRef(View view) {
        super(view);
    }
}
