/*
 * Creates a pd from a Context and two strings.
 */
package ads.core;

import android.content.Context;

public interface AdViewFactory {
    dramerex.pd createView(Context context, String str, String str2);
}
