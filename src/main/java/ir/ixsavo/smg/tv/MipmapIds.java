/*
 * Static ids of launcher mipmap resources; MenuDialogFragment uses ic_launcher_round as its dialog
 * icon.
 */
package ir.ixsavo.smg.tv;

public abstract class MipmapIds
{
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_foreground = 2131623937;
    public static int ic_launcher_round = 2131623938;
}
