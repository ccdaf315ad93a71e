package ir.ixsavo.smg.tv;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings screen. The theme (themeMode: dark, light or system) is stored when it is chosen, the
 * TV server host (serverHost) when the screen is left.
 */
public class Prefs extends AppCompatActivity {
    private SharedPreferences prefs;
    private EditText serverHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.prefs);
        setTitle(StringResources.settings_title);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        RadioGroup themeMode = findViewById(ViewIds.prefs_theme_mode_group);
        String theme = prefs.getString("themeMode", "dark");
        themeMode.check("light".equals(theme) ? ViewIds.prefs_theme_light_button
                : "system".equals(theme) ? ViewIds.prefs_theme_system_button : ViewIds.prefs_theme_dark_button);
        themeMode.setOnCheckedChangeListener((group, checkedId) -> prefs.edit().putString("themeMode",
                checkedId == ViewIds.prefs_theme_light_button ? "light"
                        : checkedId == ViewIds.prefs_theme_system_button ? "system" : "dark").commit());

        serverHost = findViewById(ViewIds.prefs_server_host);
        serverHost.setText(prefs.getString("serverHost", ""));
        findViewById(ViewIds.prefs_close_button).setOnClickListener(view -> finish());
    }

    @Override
    protected void onPause() {
        super.onPause();
        prefs.edit().putString("serverHost", serverHost.getText().toString().trim()).commit();
    }
}
