/*
 * Holds integer identifiers for style and theme resources as static fields that code passes
 * wherever a style id is expected.
 */
package ir.ixsavo.smg.tv;

public abstract class StyleResources {

	/**
	 * Ten ids share this one declaration; the ModernRemote ids below cover 2131820713 to
	 * 2131820722 with one id each, though not in declaration order.
	 */
	public static int AppFullScreenTheme = 2131820550, AppBaseTheme = 2131820549, AppTheme = 2131820552, AppLaunchTheme = 2131820551, List = 2131820711, List_Label = 2131820712, Text = 2131820751, PrefsTheme = 2131820733, HelpBody = 2131820709, HelpSectionTitle = 2131820710;
	public static int ModernRemoteButton = 2131820713;
	public static int ModernRemoteColorButton = 2131820715;
	public static int ModernRemoteDpadButton = 2131820716;
	public static int ModernRemoteNumpadButton = 2131820718;
	public static int ModernRemoteQuickButton = 2131820719;
	public static int ModernRemoteSideColumnButton = 2131820721;
	public static int ModernRemoteTabButton = 2131820722;
	public static int ModernRemoteQuickIconButton = 2131820720;
	public static int ModernRemoteDpadCornerButton = 2131820717;
	public static int ModernRemoteChipButton = 2131820714;

}
