/*
 * Configures state from a Context and two flags; reset does nothing unless overridden.
 */
package ads.core;

import android.content.Context;

public interface ContextStateHandler {
    void configure(Context context, boolean z, boolean z2);

    default void reset() {}
}
