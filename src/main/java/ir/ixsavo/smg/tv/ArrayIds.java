/*
 * Holds one static integer identifier constant named menu_dialog.
 */
package ir.ixsavo.smg.tv;

public abstract class ArrayIds {

    public static int
            menu_dialog = 2130903043;
}
