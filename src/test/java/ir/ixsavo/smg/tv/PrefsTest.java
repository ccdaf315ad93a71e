package ir.ixsavo.smg.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void storesTheChosenThemeAndHostAndShowsThemAgain() {
        ActivityController<Prefs> controller = Robolectric.buildActivity(Prefs.class).setup();
        Prefs prefs = controller.get();
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(prefs);
        assertTrue(((RadioButton) prefs.findViewById(ViewIds.prefs_theme_dark_button)).isChecked());

        prefs.findViewById(ViewIds.prefs_theme_system_button).performClick();
        assertEquals("system", stored.getString("themeMode", null));
        ((EditText) prefs.findViewById(ViewIds.prefs_server_host)).setText(" ws://127.0.0.1:8001/x?name= ");
        prefs.findViewById(ViewIds.prefs_close_button).performClick();
        assertTrue(prefs.isFinishing());
        controller.pause().stop().destroy();
        assertEquals("ws://127.0.0.1:8001/x?name=", stored.getString("serverHost", null));

        Prefs again = Robolectric.buildActivity(Prefs.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(ViewIds.prefs_theme_system_button)).isChecked());
        assertEquals("ws://127.0.0.1:8001/x?name=", ((EditText) again.findViewById(ViewIds.prefs_server_host)).getText().toString());
    }
}
