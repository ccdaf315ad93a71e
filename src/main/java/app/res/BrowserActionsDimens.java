package app.res;

/**
 * always @DimenRes type
 */
public abstract class BrowserActionsDimens {

  /**
   * Minimum padding from the edge of the screen for browser actions context menu.
   */
  public static int browser_actions_context_menu_min_padding = 2131165281;

  /** The maximum width for the browser actions context menu. */
  public static int browser_actions_context_menu_max_width = 2131165280;
}
