/*
 * Binder proxy bound to the remote IGassService descriptor; it declares no calls of its own.
 */
package ads.core;

import android.os.IBinder;

public final class GassServiceProxy extends dramerex.no implements RemoteInterface {
    public GassServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.gass.internal.IGassService");
    }
}
