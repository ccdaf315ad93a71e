package app.tvremote;

import ir.ixsavo.smg.tv.network.Key;

import java.io.IOException;

// Interface for TV remote connections
public interface RemoteControl {
    // Send click to TV
    void sendKey(Key key) throws IOException;
    // Sends text or symbol
    void sendText(String text) throws IOException;

    // Moves the mouse pointer
    void moveMouse(int x,int y,long time);

    // Closes the connection
    void destroy();
}
