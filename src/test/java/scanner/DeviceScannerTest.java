package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import discovery.DiscoveryFilter;
import discovery.DiscoveryListener;
import discovery.DiscoveryProvider;
import model.RemoteDevice;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A local SSDP responder and description server on 127.0.0.1, which the setting points the scanner at. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScannerTest {
    private static final String TYPE = "urn:samsung.com:device:RemoteControlReceiver:1";
    private static final String DESCRIPTION = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\""
            + " xmlns:sec=\"http://www.sec.co.kr/dlna\"><device>"
            + "<friendlyName>Living &amp; Room TV</friendlyName><modelName>UE40D6500</modelName>"
            + "<UDN>uuid:0ee7-tv</UDN><sec:ProductCap>Y2011</sec:ProductCap></device></root>";

    @Test
    public void reportsEachAnsweringDeviceOnceWithItsDescription() throws Exception {
        MockWebServer descriptions = new MockWebServer();
        descriptions.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/tv.xml") ? new MockResponse().setBody(DESCRIPTION)
                        : new MockResponse().setResponseCode(404);
            }
        });
        descriptions.start(InetAddress.getByName("127.0.0.1"), 0);
        DatagramSocket responder = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        List<String> searches = new CopyOnWriteArrayList<>();
        Thread answering = new Thread(() -> {
            try {
                while (true) {
                    DatagramPacket search = new DatagramPacket(new byte[2048], 2048);
                    responder.receive(search);
                    searches.add(new String(search.getData(), 0, search.getLength(), StandardCharsets.US_ASCII));
                    // Two answers name the same description; a third names one that is missing.
                    for (String path : new String[]{"/tv.xml", "/tv.xml", "/gone.xml"}) {
                        byte[] answer = ("HTTP/1.1 200 OK\r\nST: " + TYPE + "\r\nLocation: " + descriptions.url(path)
                                + "\r\nUSN: uuid:0ee7-tv::" + TYPE + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                        responder.send(new DatagramPacket(answer, answer.length, search.getSocketAddress()));
                    }
                }
            } catch (Exception closed) {
            }
        });
        answering.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ssdpGroup", "127.0.0.1:" + responder.getLocalPort()).commit();

        DeviceScanner scanner = new DeviceScanner(RuntimeEnvironment.getApplication());
        scanner.addFilter(new DiscoveryFilter("remote", TYPE));
        List<RemoteDevice> found = new ArrayList<>();
        scanner.setListener(new DiscoveryListener() {
            @Override
            public void onDeviceFound(DiscoveryProvider provider, RemoteDevice device) {
                assertEquals(scanner, provider);
                found.add(device);
            }

            @Override
            public void onDiscoveryFailed(DiscoveryProvider provider, String message) {
            }
        });
        scanner.start();
        // Both descriptions are asked for once: the good one and the missing one.
        assertTrue(descriptions.takeRequest(5, TimeUnit.SECONDS) != null);
        assertTrue(descriptions.takeRequest(5, TimeUnit.SECONDS) != null);
        awaitFound(found, 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.size());
        assertEquals(1, scanner.getDevices().size());
        assertEquals(2, descriptions.getRequestCount());

        // A restart forgets what was found, so the same device is reported anew.
        scanner.restart();
        awaitFound(found, 2);
        scanner.stop();
        assertTrue(scanner.getDevices().isEmpty());
        responder.close();
        descriptions.shutdown();

        assertTrue(searches.get(0).startsWith("M-SEARCH * HTTP/1.1\r\n"));
        assertTrue(searches.get(0).contains("\r\nST: " + TYPE + "\r\n"));
        RemoteDevice device = found.get(0);
        assertEquals("127.0.0.1", device.getAddress());
        assertEquals("Living & Room TV", device.getName());
        assertEquals("UE40D6500", device.getModel());
        assertEquals("uuid:0ee7-tv", device.getIdentifier());
        assertEquals(DESCRIPTION, device.getDescription());
        assertEquals(found.get(1).getIdentifier(), device.getIdentifier());
    }

    private static void awaitFound(List<RemoteDevice> found, int count) throws InterruptedException {
        for (int i = 0; i < 100 && found.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(count, found.size());
    }
}
