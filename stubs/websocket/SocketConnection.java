// Stand-in for the older socket client's connection, handing on to nv-websocket-client. It opens
// in the background and calls its listener on the main thread, as the callers expect. See README,
// "Stand-ins".
package websocket;

import android.os.Handler;
import android.os.Looper;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import de.tavendo.autobahn.WebSocketException;

import java.util.List;
import java.util.Map;

public class SocketConnection {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket socket;

    public void connect(String url, final SocketListener listener) throws WebSocketException {
        try {
            socket = new WebSocketFactory().createSocket(url);
        } catch (Exception e) {
            throw new WebSocketException(url, e);
        }
        socket.addListener(new WebSocketAdapter() {
            @Override
            public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
                mainHandler.post(listener::onOpen);
            }

            @Override
            public void onTextMessage(WebSocket websocket, String text) {
                mainHandler.post(() -> listener.onTextMessage(text));
            }

            @Override
            public void onConnectError(WebSocket websocket, com.neovisionaries.ws.client.WebSocketException cause) {
                mainHandler.post(() -> listener.onClose(SocketListener.CLOSE_CANNOT_CONNECT, cause.getMessage()));
            }

            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                    WebSocketFrame clientCloseFrame, boolean closedByServer) {
                String reason = serverCloseFrame != null ? serverCloseFrame.getCloseReason() : null;
                mainHandler.post(() -> listener.onClose(SocketListener.CLOSE_CONNECTION_LOST, reason));
            }
        });
        socket.connectAsynchronously();
    }

    public boolean isConnected() {
        return socket != null && socket.isOpen();
    }

    public void sendTextMessage(String message) {
        if (socket != null) {
            socket.sendText(message);
        }
    }

    public void disconnect() {
        if (socket != null) {
            socket.disconnect();
        }
    }
}
