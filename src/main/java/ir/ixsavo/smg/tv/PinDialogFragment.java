/*
 * Shows a title-less PIN entry dialog and hands whatever is in its field to the listener whenever
 * the dialog is dismissed, not only when OK is pressed.
 */
package ir.ixsavo.smg.tv;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class PinDialogFragment extends DialogFragment {
	public interface PinListener {
		void onPinEntered(String pin);
	}

	/**
	 * Instance state only, so a dialog recreated by the framework has no listener until
	 * setListener is called again.
	 */
	private PinListener listener;
	private EditText pinField;

	public void setListener(PinListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		final Dialog dialog = new Dialog(getActivity());
		View view = inflater.inflate(LayoutIds.pin_dialog, null);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		// The help button casts the host activity to MainActivity, so this dialog must be shown
		// from that activity.
		ImageView helpButton = view.findViewById(ViewIds.pin_help_button);
		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).showHelpDialog();
			}
		});
		pinField = view.findViewById(ViewIds.pin_code);
		// Focus is asked for at once and again after a post, once the field is attached to a
		// window.
		pinField.requestFocus();
		pinField.post(new Runnable() {
			@Override
			public void run() {
				if (pinField.isAttachedToWindow()) {
					pinField.requestFocus();
				}
			}
		});
		Button pinOK = view.findViewById(ViewIds.pinOK);
		pinOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Runs for every dismissal, by OK or otherwise, and passes the field text, which may be
		// empty.
		if (listener != null) {
			listener.onPinEntered(pinField.getText().toString());
		}
	}
}
