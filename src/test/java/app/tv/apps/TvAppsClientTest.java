package app.tv.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import java.net.InetAddress;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The TV's apps channel, served on 127.0.0.1; serverHost points the client at it. */
@RunWith(RobolectricTestRunner.class)
public class TvAppsClientTest {
    // A 1x1 PNG.
    private static final String ICON = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    private final LinkedBlockingQueue<JSONObject> fromClient = new LinkedBlockingQueue<>();
    private volatile WebSocket tvSocket;

    private JSONObject next(String event) throws Exception {
        JSONObject message = fromClient.poll(5, TimeUnit.SECONDS);
        assertEquals("ms.channel.emit", message.getString("method"));
        assertEquals(event, message.getJSONObject("params").getString("event"));
        return message.getJSONObject("params");
    }

    @Test
    public void listsTheTvsAppsWithIconsAndLaunchesThem() throws Exception {
        MockWebServer tv = new MockWebServer();
        tv.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                tvSocket = socket;
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                try {
                    JSONObject message = new JSONObject(text);
                    fromClient.add(message);
                    JSONObject params = message.getJSONObject("params");
                    if ("ed.installedApp.get".equals(params.getString("event"))) {
                        socket.send("{\"event\":\"ed.installedApp.get\",\"data\":{\"data\":["
                                + "{\"appId\":\"111299001912\",\"name\":\"Tube\",\"icon\":\"/icons/t.png\",\"app_type\":2},"
                                + "{\"appId\":\"3201907018807\",\"name\":\"Films\",\"icon\":\"/icons/f.png\",\"app_type\":4}]}}");
                    } else if ("ed.apps.icon".equals(params.getString("event"))) {
                        socket.send(new JSONObject().put("event", "ed.apps.icon").put("data", new JSONObject()
                                .put("iconPath", params.getJSONObject("data").getString("iconPath")).put("imageBase64", ICON)).toString());
                    }
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }));
        tv.start(InetAddress.getByName("127.0.0.1"), 0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("serverHost", "ws://127.0.0.1:" + tv.getPort() + "/api/v2/channels/samsung.remote.control?name=").commit();

        TvAppsClient client = new TvAppsClient();
        client.connect();

        assertEquals("/api/v2/channels/samsung.remote.control?name=U2Ftc3VuZyBUViBXaUZpIHJlbW90ZSBhcHA=",
                tv.takeRequest().getPath());
        assertEquals("host", next("ed.installedApp.get").getString("to"));
        assertEquals("/icons/t.png", next("ed.apps.icon").getJSONObject("data").getString("iconPath"));
        assertEquals("/icons/f.png", next("ed.apps.icon").getJSONObject("data").getString("iconPath"));
        AppListAdapter adapter = client.getAdapter();
        assertEquals(2, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 2; i++) {
            AppListAdapter.AppViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            for (int tries = 0; tries < 100 && holder.iconView.getTag() == null; tries++) {
                Thread.sleep(20);
                adapter.onBindViewHolder(holder, i);
            }
            assertEquals(i == 0 ? "111299001912" : "3201907018807", holder.iconView.getTag());
            assertTrue(holder.iconView.getDrawable() != null);
        }

        client.launchApp("111299001912");
        client.launchApp("3201907018807");
        JSONObject deepLink = next("ed.apps.launch").getJSONObject("data");
        assertEquals("111299001912", deepLink.getString("appId"));
        assertEquals("DEEP_LINK", deepLink.getString("action_type"));
        assertEquals("NATIVE_LAUNCH", next("ed.apps.launch").getJSONObject("data").getString("action_type"));

        client.disconnect();
        tvSocket.close(1000, null);
        tv.shutdown();
    }
}
