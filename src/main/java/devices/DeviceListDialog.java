package devices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import ir.ixsavo.smg.tv.LayoutIds;
import ir.ixsavo.smg.tv.StringResources;
import ir.ixsavo.smg.tv.ViewIds;

/**
 * The list of found devices. The loading view shows while the list is empty. A tapped row's index
 * goes to the listener, and so does every dismissal.
 */
public class DeviceListDialog extends DialogFragment {
    public interface Listener {
        void onDeviceSelected(int index);

        void onDismiss();
    }

    private ListAdapter adapter;
    private String title;
    private Listener listener;

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(LayoutIds.devices_dialog_layout, null);
        ListView list = view.findViewById(ViewIds.devices_dialog_list);
        list.setEmptyView(view.findViewById(ViewIds.devices_dialog_loading));
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> {
            if (listener != null) {
                listener.onDeviceSelected(position);
            }
        });
        return new AlertDialog.Builder(getActivity()).setTitle(title).setView(view)
                .setNegativeButton(StringResources.cancel, null).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
