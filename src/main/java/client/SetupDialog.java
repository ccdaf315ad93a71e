package client;

import android.app.Activity;
import android.app.Dialog;

import ir.ixsavo.smg.tv.LayoutIds;
import ir.ixsavo.smg.tv.StringResources;

/**
 * Shown when the TV asks to be set up: the help instructions (help layout), which the user closes
 * with back.
 */
public class SetupDialog extends Dialog {

    public SetupDialog(Activity activity) {
        super(activity);
        setTitle(StringResources.help_title);
        setContentView(LayoutIds.help);
    }
}
