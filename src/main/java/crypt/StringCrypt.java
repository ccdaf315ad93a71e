package crypt;

/**
 * Stands for the text that the program hides. The table behind the ids is not part of this
 * project, so each id gives a placeholder made from the id itself: different ids give different
 * placeholders, the same id always the same one, and none of them is the hidden text.
 */
public final class StringCrypt {
    private StringCrypt() {
    }

    public static String decode(long id) {
        return Long.toHexString(id);
    }
}
