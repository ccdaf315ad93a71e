/*
 * Binder IInterface subtype that adds no methods; the proxies and handler here implement it.
 */
package ads.core;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
