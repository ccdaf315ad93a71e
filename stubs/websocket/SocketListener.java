// Stand-in for the older socket client's listener; websocket.SocketConnection calls it on the main
// thread. See README, "Stand-ins".
package websocket;

public interface SocketListener {
    /** The code onClose gets when the connection could not be opened. */
    int CLOSE_CANNOT_CONNECT = 2;
    /** The code onClose gets when an open connection ends. */
    int CLOSE_CONNECTION_LOST = 3;

    void onOpen();

    void onTextMessage(String message);

    void onClose(int code, String reason);
}
