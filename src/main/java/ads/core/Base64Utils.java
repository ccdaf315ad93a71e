/*
 * Picks a Guava BaseEncoding from a flag and decodes strings with it.
 */
package ads.core;

import com.google.common.io.BaseEncoding;

public abstract class Base64Utils {
    public static BaseEncoding getEncoding(boolean z) {
        if (z) {
            return BaseEncoding.c().n();
        }
        return BaseEncoding.b();
    }

    public static byte[] decode(String str, boolean z) {
        byte[] bytes = getEncoding(z).d(str);
        // A non-empty string that decodes to zero bytes is treated as a failure, while an empty
        // string returns an empty array.
        if (bytes.length == 0 && str.length() > 0) {
            throw new IllegalArgumentException("Unable to decode ".concat(str));
        }
        return bytes;
    }
}
