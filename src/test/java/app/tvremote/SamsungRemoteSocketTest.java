package app.tvremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import crypt.StringCrypt;

import ir.ixsavo.smg.tv.SamsungTVRemoteApplication;
import ir.ixsavo.smg.tv.network.Key;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 2014/2015 socket protocol against a local TV on 127.0.0.1:8000, the port the client uses. */
@RunWith(RobolectricTestRunner.class)
public class SamsungRemoteSocketTest {
    private static final String NS = "5::/com.samsung.companion:";

    private final MockWebServer tv = new MockWebServer();
    private final LinkedBlockingQueue<String> fromClient = new LinkedBlockingQueue<>();
    private volatile WebSocket tvSocket;
    private volatile String socketId = "abc123";
    private SharedPreferences prefs;
    private SamsungRemoteSocket remote;
    private KeyboardClient client;

    @Before
    public void startTv() throws Exception {
        tv.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/common/1.0.0/service/startService?appID=com.samsung.companion")) {
                    return new MockResponse().setBody("started");
                }
                if (path.equals("/socket.io/1")) {
                    return new MockResponse().setBody(socketId + ":60:60:websocket");
                }
                if (path.equals("/socket.io/1/websocket/abc123")) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            tvSocket = webSocket;
                            webSocket.send("1::");
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            fromClient.add(text);
                        }
                    });
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        tv.start(InetAddress.getByName("127.0.0.1"), 8000);
        prefs = SamsungTVRemoteApplication.getInstance().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
        prefs.edit().putString("KEY_SecondTV2", "push-a").putString("KEY_RemoteControl2", "push-b")
                .putString("KEY_NNavi", "navi").putString("KEY_" + -13483279, "mute-body").commit();
    }

    @After
    public void stopTv() throws Exception {
        if (remote != null) {
            remote.destroy();
        }
        if (client != null) {
            client.disconnect();
        }
        if (tvSocket != null) {
            tvSocket.close(1000, null);
        }
        tv.shutdown();
    }

    /** Runs the main looper (where the socket's events land) until the TV has a message. */
    private String nextFromClient() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            String message = fromClient.poll(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (message != null) {
                return message;
            }
        }
        throw new AssertionError("the TV got no message");
    }

    private static String call(String name, String body) {
        return NS + "{\"name\":\"" + name + "\",\"args\":[{\"Session_Id\":7,\"body\":\"[" + body + "]\"}]}";
    }

    @Test
    public void savedLegacyTvGetsTheHandshakeThenTheQueuedKey() throws Exception {
        // The device list saves the TV's address and model year; 2014 and 2015 take this protocol.
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(SamsungTVRemoteApplication.getInstance());
        saved.edit().putString(StringCrypt.decode(-6381954202004438975L), "127.0.0.1")
                .putInt(StringCrypt.decode(-6381954390982999999L), 2014).commit();
        client = RemoteClientFactory.create(SamsungTVRemoteApplication.getInstance(), saved);
        client.connect(SamsungTVRemoteApplication.getInstance());
        assertEquals("without a session id nothing connects", 0, tv.getRequestCount());
        prefs.edit().putString("session_id", "7").commit();

        client.sendCodes(15);

        assertEquals("/common/1.0.0/service/startService?appID=com.samsung.companion", tv.takeRequest().getPath());
        assertEquals("/socket.io/1", tv.takeRequest().getPath());
        assertEquals("/socket.io/1/websocket/abc123", tv.takeRequest().getPath());
        assertEquals("1::/com.samsung.companion", nextFromClient());
        assertEquals(call("registerPush", "push-a"), nextFromClient());
        assertEquals(call("registerPush", "push-b"), nextFromClient());
        assertEquals(call("callCommon", "navi"), nextFromClient());
        assertEquals(call("callCommon", "mute-body"), nextFromClient());
    }

    @Test
    public void connectedSocketSendsStoredKeysDropsOthersAndEchoesHeartbeat() throws Exception {
        prefs.edit().putString("session_id", "7").commit();
        remote = new SamsungRemoteSocket(SamsungTVRemoteApplication.getInstance(), "127.0.0.1");
        for (int i = 0; i < 4; i++) {
            nextFromClient();
        }

        tvSocket.send("2::");
        assertEquals("2::", nextFromClient());

        remote.sendKey(Key.KEY_VOLUP);
        remote.sendKey(Key.KEY_MUTE);
        assertEquals(call("callCommon", "mute-body"), nextFromClient());
        assertTrue(fromClient.isEmpty());
    }

    @Test
    public void socketThatFailsToOpenIsOpenedAgainByTheNextKey() throws Exception {
        prefs.edit().putString("session_id", "7").commit();
        // An id with a space gives a socket URL that cannot be opened.
        socketId = "bad id";
        remote = new SamsungRemoteSocket(SamsungTVRemoteApplication.getInstance(), "127.0.0.1");
        socketId = "abc123";

        remote.sendKey(Key.KEY_MUTE);

        assertEquals("1::/com.samsung.companion", nextFromClient());
        for (int i = 0; i < 3; i++) {
            nextFromClient();
        }
        assertEquals(call("callCommon", "mute-body"), nextFromClient());
    }
}
