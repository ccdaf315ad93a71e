package devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import ir.ixsavo.smg.tv.ViewIds;
import model.RemoteDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceListDialogTest {

    @Test
    public void tappedRowIndexAndDismissalReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceAdapter adapter = new DeviceAdapter(activity);
        adapter.addAll(Arrays.asList(new RemoteDevice("a", "10.0.0.2", "Kitchen", "m", "u1", ""),
                new RemoteDevice("b", "10.0.0.3", "Lounge", "m", "u2", "")));
        final List<String> heard = new ArrayList<>();
        DeviceListDialog dialog = new DeviceListDialog();
        dialog.setAdapter(adapter);
        dialog.setTitle("TVs");
        dialog.setListener(new DeviceListDialog.Listener() {
            @Override
            public void onDeviceSelected(int index) {
                heard.add("selected " + index);
            }

            @Override
            public void onDismiss() {
                heard.add("dismissed");
            }
        });
        dialog.show(activity.getFragmentManager(), "devices");
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) dialog.getDialog().findViewById(ViewIds.devices_dialog_list);
        assertEquals("Lounge", ((TextView) adapter.getView(1, null, list)).getText().toString());
        list.performItemClick(null, 1, 1);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("selected 1", "dismissed"), heard);
    }
}
