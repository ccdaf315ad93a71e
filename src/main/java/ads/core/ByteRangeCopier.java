/*
 * Copies length bytes starting at offset into a new array; bounds outside source make
 * System.arraycopy throw.
 */
package ads.core;

public final class ByteRangeCopier implements ByteRangeFunction {
    @Override
    public final byte[] copyRange(byte[] source, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(source, offset, copy, 0, length);
        return copy;
    }
}
