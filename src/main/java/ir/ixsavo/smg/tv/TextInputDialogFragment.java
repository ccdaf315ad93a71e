/*
 * Shows a title-less text entry dialog prefilled from the initialText argument and reports the
 * edited text to the listener on dismissal, unless the close button ended it.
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

public class TextInputDialogFragment extends DialogFragment {
	public interface TextInputListener {
		void onTextEntered(String text);
	}

	private TextInputListener listener;
	private EditText textField;
	/**
	 * Public and set only by the two buttons; a dismissal by other means reuses the last value,
	 * which starts as false, so the text is reported.
	 */
	public boolean cancelled = false;

	public void setListener(TextInputListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		final Dialog dialog = new Dialog(getActivity());
		View view = inflater.inflate(LayoutIds.text_dialog, null);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		textField = view.findViewById(ViewIds.text);
		// Both runnables go to the same view queue and run in order, so the initial text is set
		// before focus is requested.
		try {
			textField.post(new Runnable() {
				@Override
				public void run() {
					if (textField.isAttachedToWindow()) {
						// Runs only once the field is attached; the argument key must be
						// initialText.
						textField.setText(getArguments().getString("initialText"));
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		textField.post(new Runnable() {
			@Override
			public void run() {
				if (textField.isAttachedToWindow()) {
					textField.requestFocus();
				}
			}
		});
		Button back = view.findViewById(ViewIds.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// back ends the dialog as a confirmation, while close marks it cancelled so
				// onDismiss skips the listener.
				cancelled = false;
				dialog.dismiss();
			}
		});
		Button close = view.findViewById(ViewIds.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelled = true;
				dialog.dismiss();
			}
		});
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// The listener receives the current field text, which may be empty or edited from the
		// initial value.
		if (listener != null && !cancelled) {
			listener.onTextEntered(textField.getText().toString());
		}
	}
}
