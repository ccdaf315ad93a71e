/*
 * Shows a list of PlacementConfig entries in an AlertDialog built around a plain ListView. A tap
 * on an enabled row dismisses the dialog and sends a local broadcast with action "sslws" whose
 * "message" extra is chosen by the row's position. setItems has to be called before the dialog is
 * first created: the adapter is built once in onCreateDialog and keeps the list it was given,
 * while the click listener always reads the fragment's current field. onStart recolours the single
 * button from the stored theme preference.
 */
package ir.ixsavo.smg.tv;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class MenuDialogFragment extends DialogFragment
{
    /**
     * Starts empty; the click listener and the adapter cast every element to PlacementConfig, so
     * the list must hold only that type.
     */
    private List items;
    /**
     * Built lazily on the first onCreateDialog and reused when the dialog is recreated, so its row
     * data is fixed from then on.
     */
    private MenuAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    public MenuDialogFragment()
    {
        this.items = new ArrayList();
        // Maps row positions to broadcast messages: 0 sends "startSSDPDiscovery", 1 "fitOnScreen",
        // 2 "scrollbarsScreen", 3 "settings" and 4 "showAbout". Tapping row 2, for example,
        // dismisses the dialog and broadcasts "scrollbarsScreen". A position past 4 only dismisses
        // the dialog.
        this.itemClickListener = new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id)
            {
                // Checked before dismiss, so tapping a disabled row leaves the dialog open and
                // sends nothing.
                if (!((PlacementConfig) items.get(position)).isEnabled()) {
                    return;
                }
                MenuDialogFragment.this.dismiss();
                if (position == 0) {
                    sendBroadcastAction("startSSDPDiscovery");
                } else {
                    if (position == 1) {
                        sendBroadcastAction("fitOnScreen");
                        return;
                    } else {
                        if (position == 2) {
                            sendBroadcastAction("scrollbarsScreen");
                            return;
                        } else {
                            if (position == 3) {
                                sendBroadcastAction("settings");
                                return;
                            } else {
                                if (position == 4) {
                                    sendBroadcastAction("showAbout");
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Returns the light blue rgb(138,180,255) when "themeMode" is "dark" or is unset, since "dark"
     * is the default. It also returns that colour when the mode is "system" and the device is in
     * night mode. Every other case, including a missing context, gets the darker rgb(31,77,209).
     * For example, "system" in day mode gives rgb(31,77,209).
     */
    private int getDialogTextColor()
    {
        Context context = getContext();
        if (context == null) {
            return Color.rgb(31, 77, 209);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String themeMode = prefs.getString("themeMode", "dark");
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits from the other mode flags
        // before they are compared.
        boolean systemNightMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if ("dark".equals(themeMode)
                || ("system".equals(themeMode) && systemNightMode)) {
            return Color.rgb(138, 180, 255);
        }
        return Color.rgb(31, 77, 209);
    }

    /**
     * Goes through LocalBroadcastManager with the context from SamsungTVRemoteApplication rather
     * than the fragment's, because the click handler calls dismiss before it sends. Receivers must
     * register for action "sslws" and read the "message" extra.
     */
    private void sendBroadcastAction(String message)
    {
        Intent intent = new Intent("sslws");
        intent.putExtra("message", message);
        LocalBroadcastManager.getInstance(SamsungTVRemoteApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Stores the caller's list itself rather than a copy; it only reaches the rows if this is
     * called before onCreateDialog first runs.
     */
    public void setItems(List configs)
    {
        this.items = configs;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        if (this.adapter == null) {
            this.adapter = new MenuAdapter(getActivity(), this.items);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(MipmapIds.ic_launcher_round);
        builder.setTitle(StringResources.app_name);
        // The empty handler is enough, because AlertDialog dismisses itself when one of its
        // buttons is clicked.
        builder.setPositiveButton(StringResources.cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        AlertDialog dialog = builder.create();
        ListView listView = new ListView(getActivity());
        // The ListView is attached through setView on the created dialog rather than through the
        // builder's list methods, so rows come from this fragment's own adapter.
        dialog.setView(listView);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this.itemClickListener);
        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            // The button exists only once the dialog has been shown, which is why the colour is
            // set in onStart rather than onCreateDialog.
            TextView button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                button.setTextColor(getDialogTextColor());
            }
        }
    }

    /**
     * Renders each PlacementConfig as one text row and greys it out when the entry is disabled,
     * matching the click listener, which ignores such rows.
     */
    private class MenuAdapter extends BaseAdapter
    {
        private List items;
        private LayoutInflater inflater;

        public MenuAdapter(Context context, List items)
        {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getCount()
        {
            return this.items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // A row's id is simply its position, the same index the click listener uses to pick a
            // message.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses a recycled row when the ListView passes one in and inflates a new one only
            // when convertView is null.
            TextView text = (TextView) convertView;
            if (text == null) {
                text = (TextView) this.inflater.inflate(LayoutIds.menu_dialog_item, parent, false);
            }
            // Text and enabled state are both set on every call, because a recycled row may still
            // show the values of another entry.
            text.setText(((PlacementConfig) items.get(position)).getPlacementId());
            text.setEnabled(((PlacementConfig) items.get(position)).isEnabled());
            return text;
        }
    }
}
