package ir.ixsavo.smg.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuDialogFragmentTest {
    private FragmentActivity activity;
    private final List<String> received = new ArrayList<>();

    /** An activity to host the menu, and a receiver for the commands its rows send. */
    @Before
    public void hostAndListen() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("sslws"));
    }

    static PlacementConfig option(String title, boolean enabled) {
        PlacementConfig option = new PlacementConfig();
        option.setPlacementId(title);
        option.setEnabled(enabled);
        return option;
    }

    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rowsShowTheirTitlesAndOnlyAnEnabledRowSendsItsCommand() {
        MenuDialogFragment menu = new MenuDialogFragment();
        menu.setItems(Arrays.asList(option("Search", false), option("Fit", true), option("Scroll", true)));
        menu.show(activity.getSupportFragmentManager(), "menu");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) menu.getDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals(3, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("Fit", row.getText().toString());
        assertFalse(((TextView) list.getAdapter().getView(0, null, list)).isEnabled());

        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(received.isEmpty());

        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("fitOnScreen"), received);
    }

    @Test
    public void eachRowPositionSendsItsOwnCommand() {
        for (int position = 0; position < 6; position++) {
            List<PlacementConfig> rows = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                rows.add(option("row " + i, true));
            }
            MenuDialogFragment menu = new MenuDialogFragment();
            menu.setItems(rows);
            menu.show(activity.getSupportFragmentManager(), "menu" + position);
            shadowOf(Looper.getMainLooper()).idle();
            findList(menu.getDialog().getWindow().getDecorView()).performItemClick(null, position, position);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(menu.getDialog() != null && menu.getDialog().isShowing());
        }
        assertEquals(Arrays.asList("startSSDPDiscovery", "fitOnScreen", "scrollbarsScreen", "settings", "showAbout"), received);
    }
}
