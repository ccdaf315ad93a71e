package ir.ixsavo.smg.tv;

/**
 * Drawable resource ids, in the 0x7f08 block. The remote pictures and their hidden colour maps
 * must change together.
 */
public abstract class ResDrawables
{
    public static int ic_info_outline_black_24dp = 2131230890;
    public static int remote_new = 2131230891;
    public static int remote_new_bg = 2131230892;
    public static int remote_old = 2131230893;
    public static int remote_old_bg = 2131230894;
}
