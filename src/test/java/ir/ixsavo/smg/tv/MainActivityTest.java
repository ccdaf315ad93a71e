package ir.ixsavo.smg.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity as the program starts it, one job a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startsOnTheRemoteAndShowsAboutOnAFirstRun() {
        MainActivity activity = start();
        assertFalse("settled, not recreating itself", activity.isDestroyed());
        assertNotNull(((ImageView) activity.findViewById(ViewIds.fg_img)).getDrawable());
        assertEquals(View.GONE, activity.findViewById(ViewIds.touchpad_view).getVisibility());
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals(View.VISIBLE, about.findViewById(ViewIds.about_body).getVisibility());
        assertEquals(View.GONE, about.findViewById(ViewIds.about_rate).getVisibility());
    }

    @Test
    public void bannerAreaHoldsTheAdView() {
        ViewGroup banner = (ViewGroup) start().findViewById(ViewIds.banner_view);
        boolean found = false;
        for (int i = 0; i < banner.getChildCount(); i++) {
            found |= banner.getChildAt(i) instanceof AdView;
        }
        assertTrue(found);
    }

    private static void touch(ImageView remote, float bitmapX, float bitmapY) {
        float[] point = {bitmapX, bitmapY};
        remote.getImageMatrix().mapPoints(point);
        long now = SystemClock.uptimeMillis();
        remote.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        remote.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
    }

    @Test
    public void aTouchCountsAsAKeyOnlyOnAKeyColour() {
        MainActivity activity = start();
        ImageView remote = (ImageView) activity.findViewById(ViewIds.fg_img);
        View signal = activity.findViewById(ViewIds.signal_img);

        touch(remote, 1, 1);
        assertEquals(View.INVISIBLE, signal.getVisibility());
        try {
            // The middle of the first key's cell. The press then ends at the vibrator, which the
            // activity looks up by a hidden name and so does not get.
            touch(remote, 50, 40);
        } catch (NullPointerException endsAtHiddenServiceName) {
        }
        assertEquals(View.VISIBLE, signal.getVisibility());
    }

    @Test
    public void menuButtonOpensTheMenuWithFiveRows() {
        MainActivity activity = start();
        activity.findViewById(ViewIds.menu_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuDialogFragment menu = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            menu = (MenuDialogFragment) fragment;
        }
        ListView rows = MenuDialogFragmentTest.findList(menu.getDialog().getWindow().getDecorView());
        assertEquals(5, rows.getAdapter().getCount());
        String[] titles = activity.getResources().getStringArray(ArrayIds.menu_dialog);
        boolean[] enabled = {true, true, false, true, true};
        for (int i = 0; i < 5; i++) {
            TextView row = (TextView) rows.getAdapter().getView(i, null, rows);
            assertEquals(titles[i], row.getText().toString());
            assertEquals(enabled[i], row.isEnabled());
        }
    }

    @Test
    public void keyboardButtonOpensTheTextDialog() {
        MainActivity activity = start();
        activity.findViewById(ViewIds.keyboard_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog text = ShadowDialog.getLatestDialog();
        assertFalse(text instanceof AlertDialog);
        assertTrue(text.isShowing());
        assertNotNull(text.findViewById(ViewIds.text));
    }

    @Test
    public void touchpadButtonShowsTheTouchpadAndBackHidesIt() {
        MainActivity activity = start();
        activity.findViewById(ViewIds.touchpad_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.touchpad_view).getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(ViewIds.touchpad_view).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void appsButtonFillsTheGridFromTheTvBackClosesItAndAnIconLaunches() throws Exception {
        LinkedBlockingQueue<String> fromClient = new LinkedBlockingQueue<>();
        WebSocket[] tvSocket = new WebSocket[1];
        MockWebServer tv = new MockWebServer();
        tv.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                tvSocket[0] = socket;
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                fromClient.add(text);
                if (text.contains("ed.installedApp.get")) {
                    socket.send("{\"event\":\"ed.installedApp.get\",\"data\":{\"data\":["
                            + "{\"appId\":\"11\",\"name\":\"Tube\",\"icon\":\"/t.png\",\"app_type\":2},"
                            + "{\"appId\":\"12\",\"name\":\"Films\",\"icon\":\"/f.png\",\"app_type\":4}]}}");
                } else if (text.contains("ed.apps.icon")) {
                    String path = text.contains("/t.png") ? "/t.png" : "/f.png";
                    socket.send("{\"event\":\"ed.apps.icon\",\"data\":{\"iconPath\":\"" + path + "\",\"imageBase64\":"
                            + "\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==\"}}");
                }
            }
        }));
        tv.start(InetAddress.getByName("127.0.0.1"), 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("serverHost", "ws://127.0.0.1:" + tv.getPort() + "/api/v2/channels/samsung.remote.control?name=").commit();

        activity.findViewById(ViewIds.apps_button).performClick();
        View grid = activity.findViewById(ViewIds.apps_layout);
        RecyclerView apps = (RecyclerView) activity.findViewById(ViewIds.apps);
        assertEquals(View.VISIBLE, grid.getVisibility());
        View icon = null;
        for (int i = 0; i < 250 && (icon == null || icon.getTag() == null); i++) {
            Thread.sleep(20);
            idle(100);
            icon = apps.getChildCount() > 0 ? apps.getChildAt(0).findViewById(ViewIds.iconView) : null;
        }
        assertEquals(2, apps.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(ViewIds.rv_progress_bar).getVisibility());

        activity.onBackPressed();
        assertEquals(View.GONE, grid.getVisibility());
        activity.findViewById(ViewIds.apps_button).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());

        icon.performClick();
        assertEquals(View.GONE, grid.getVisibility());
        String launch = null;
        for (int i = 0; i < 100 && launch == null; i++) {
            idle(20);
            String message = fromClient.poll(20, TimeUnit.MILLISECONDS);
            launch = message != null && message.contains("ed.apps.launch") ? message : null;
        }
        JSONObject data = new JSONObject(launch).getJSONObject("params").getJSONObject("data");
        assertEquals("11", data.getString("appId"));
        assertEquals("DEEP_LINK", data.getString("action_type"));

        controller.pause();
        tvSocket[0].close(1000, null);
        tv.shutdown();
    }
}
