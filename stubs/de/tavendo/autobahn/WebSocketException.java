// Stand-in for the older socket client's error type, thrown by websocket.SocketConnection, which
// hands on to nv-websocket-client. See README, "Stand-ins".
package de.tavendo.autobahn;

public class WebSocketException extends Exception {
    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
