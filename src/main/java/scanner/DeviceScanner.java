package scanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import discovery.DiscoveryFilter;
import discovery.DiscoveryListener;
import discovery.DiscoveryProvider;
import model.RemoteDevice;

/**
 * Finds devices with SSDP. While it runs it sends an M-SEARCH for each filter's service type to
 * the group address every few seconds; each answer's LOCATION is fetched once and its device
 * description read into a RemoteDevice. Found devices and failures are reported on the main
 * thread. The group address is the SSDP one unless the "ssdpGroup" setting (host:port) names
 * another.
 */
public class DeviceScanner implements DiscoveryProvider {
    private static final String SSDP_GROUP = "239.255.255.250:1900";
    private static final long SEARCH_INTERVAL_MS = 5000L;
    private static final int TIMEOUT_MS = 3000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DiscoveryFilter> filters = new ArrayList<>();
    private final Map<String, RemoteDevice> devices = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Set<String> fetched = Collections.synchronizedSet(new HashSet<>());
    private final ExecutorService fetcher = Executors.newCachedThreadPool();
    private DiscoveryListener listener;
    private volatile DatagramSocket socket;

    public DeviceScanner(Context context) {
        this.context = context;
    }

    public void addFilter(DiscoveryFilter filter) {
        filters.add(filter);
    }

    public void setListener(DiscoveryListener listener) {
        this.listener = listener;
    }

    /**
     * Devices found since the last start, by id, in the order found.
     */
    public Map getDevices() {
        synchronized (devices) {
            return new LinkedHashMap<>(devices);
        }
    }

    public synchronized void start() {
        if (socket != null) {
            return;
        }
        String[] group = PreferenceManager.getDefaultSharedPreferences(context).getString("ssdpGroup", SSDP_GROUP).split(":");
        InetSocketAddress groupAddress = new InetSocketAddress(group[0], Integer.parseInt(group[1]));
        final DatagramSocket searchSocket;
        try {
            searchSocket = new DatagramSocket();
        } catch (IOException e) {
            reportFailure(e.getMessage());
            return;
        }
        socket = searchSocket;
        new Thread(() -> receive(searchSocket)).start();
        new Thread(() -> search(searchSocket, groupAddress)).start();
    }

    /**
     * Stops searching and forgets what was found, so the next start reports every device anew.
     */
    public synchronized void stop() {
        DatagramSocket searchSocket = socket;
        socket = null;
        if (searchSocket != null) {
            searchSocket.close();
        }
        devices.clear();
        fetched.clear();
    }

    public void restart() {
        stop();
        start();
    }

    private void search(DatagramSocket searchSocket, InetSocketAddress groupAddress) {
        String host = groupAddress.getHostString() + ":" + groupAddress.getPort();
        try {
            while (socket == searchSocket) {
                for (DiscoveryFilter filter : filters) {
                    byte[] message = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: "
                            + filter.getServiceFilter() + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                    searchSocket.send(new DatagramPacket(message, message.length, groupAddress));
                }
                Thread.sleep(SEARCH_INTERVAL_MS);
            }
        } catch (IOException e) {
            if (socket == searchSocket) {
                reportFailure(e.getMessage());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void receive(DatagramSocket searchSocket) {
        byte[] buffer = new byte[8192];
        while (socket == searchSocket) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                searchSocket.receive(packet);
            } catch (IOException e) {
                if (socket == searchSocket) {
                    reportFailure(e.getMessage());
                }
                return;
            }
            String location = header(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8), "LOCATION");
            String address = packet.getAddress().getHostAddress();
            if (location != null && fetched.add(location)) {
                fetcher.execute(() -> fetchDescription(searchSocket, location, address));
            }
        }
    }

    private static String header(String answer, String name) {
        for (String line : answer.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /**
     * An answer whose description cannot be fetched or read gives no device.
     */
    private void fetchDescription(DatagramSocket searchSocket, String location, String address) {
        String description;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = connection.getInputStream()) {
                Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A");
                description = text.hasNext() ? text.next() : "";
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(description));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && !fields.containsKey(parser.getName())
                        && (parser.getName().equals("friendlyName") || parser.getName().equals("modelName") || parser.getName().equals("UDN"))) {
                    fields.put(parser.getName(), parser.nextText().trim());
                }
            }
        } catch (Exception e) {
            return;
        }
        RemoteDevice device = new RemoteDevice(location, address, fields.get("friendlyName"), fields.get("modelName"), fields.get("UDN"), description);
        synchronized (this) {
            if (socket != searchSocket) {
                return;
            }
            devices.put(device.getId(), device);
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onDeviceFound(this, device);
            }
        });
    }

    private void reportFailure(String message) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onDiscoveryFailed(this, message);
            }
        });
    }
}
