/*
 * Looks up a y1_2 by number in the map returned by y1_2.a, throwing a checked Exception that names
 * the number when no entry exists.
 */
package ads.core;

public final class EnumValueLookup {
    public static dramerex.y1_2 fromNumber(int i) throws Exception {
        dramerex.y1_2 value = (dramerex.y1_2) dramerex.y1_2.a().get(i);
        if (value != null) {
            return value;
        }
        throw new Exception("Invalid for value enum " + EnumValueLookup.class.getName() + ": " + i);
    }
}
