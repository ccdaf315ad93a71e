/*
 * Returns true unless the signed byte lies in -128..-65, which is the UTF-8 continuation range
 * 0x80 to 0xBF.
 */
package ads.core;

public abstract class Utf8Checks {
    public static boolean isNotTrailByte(byte b) {
        return b > -65;
    }
}
