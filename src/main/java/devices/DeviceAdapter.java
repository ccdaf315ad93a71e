package devices;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.ixsavo.smg.tv.LayoutIds;
import model.RemoteDevice;

/**
 * The rows of the device list: one per device, showing its name.
 */
public class DeviceAdapter extends ArrayAdapter {

    public DeviceAdapter(Context context) {
        super(context, LayoutIds.list_single);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(((RemoteDevice) getItem(position)).getName());
        return row;
    }
}
