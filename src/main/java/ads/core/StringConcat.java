/*
 * Appends an int's decimal text to a string; for example, ("v", 3) gives v3.
 */
package ads.core;

public abstract class StringConcat {
    public static String concatWithInt(String s, int i) {
        StringBuilder sb = new StringBuilder(s);
        sb.append(i);
        return sb.toString();
    }
}
