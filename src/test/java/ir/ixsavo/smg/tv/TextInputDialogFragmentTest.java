package ir.ixsavo.smg.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextInputDialogFragmentTest {
    private final List<String> entered = new ArrayList<>();

    private TextInputDialogFragment open(Activity activity, int buttonId) {
        TextInputDialogFragment dialog = new TextInputDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("initialText", "hel");
        dialog.setArguments(arguments);
        dialog.setListener(entered::add);
        dialog.show(activity.getFragmentManager(), "text");
        shadowOf(Looper.getMainLooper()).idle();
        EditText text = (EditText) dialog.getDialog().findViewById(ViewIds.text);
        assertEquals("hel", text.getText().toString());
        text.append("lo");
        dialog.getDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void confirmingDeliversTheTextAndClosingDeliversNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        open(activity, ViewIds.back);
        open(activity, ViewIds.close);
        assertEquals(Arrays.asList("hello"), entered);
    }
}
