/*
 * Public static int fields holding layout resource ids for inflation, such as menu_dialog_item,
 * which MenuDialogFragment's adapter inflates for each row. The fields are not final, so any code
 * that assigns one changes the id every later reader sees.
 */
package ir.ixsavo.smg.tv;

public abstract class LayoutIds
{
    public static int about = 2131558428;
    public static int devices_dialog_layout = 2131558436;
    public static int dialog_modern_layout_flyout = 2131558437;
    public static int dialog_remote_view_choice = 2131558438;
    public static int fitscreenview = 2131558439;
    public static int help = 2131558440;
    public static int item_app = 2131558445;
    public static int list_single = 2131558446;
    /**
     * MenuAdapter casts the inflated view to TextView, so this layout's root must be a TextView.
     */
    public static int menu_dialog_item = 2131558447;
    public static int modern_remote = 2131558448;
    public static int modern_remote_apps_overlay = 2131558449;
    public static int modern_remote_numpad_surface = 2131558450;
    public static int pin_dialog = 2131558457;
    public static int prefs = 2131558458;
    public static int scrollview = 2131558459;
    public static int text_dialog = 2131558465;
}
