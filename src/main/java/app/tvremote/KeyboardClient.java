package app.tvremote;

import android.content.Context;

import ir.ixsavo.smg.tv.network.Key;

import java.io.IOException;

// The remote the app talks to: key codes, pointer moves and text, handed to a TV connection
public class KeyboardClient implements PointerRemote {
    private final RemoteControl remote;

    public KeyboardClient(RemoteControl remote) {
        this.remote = remote;
    }

    // The connection opens when it is made, and again by itself when a send finds it closed
    @Override
    public void connect(Context context) {
    }

    @Override
    public void disconnect() {
        remote.destroy();
    }

    @Override
    public void movePointer(int x, int y, long time) {
        remote.moveMouse(x, y, time);
    }

    // Codes without a key are skipped
    @Override
    public void sendCodes(int... keys) throws IOException {
        for (int code : keys) {
            Key key = (Key) KeyCodeMap.keyCodes.get(code);
            if (key != null) {
                remote.sendKey(key);
            }
        }
    }

    public void sendText(String text) throws IOException {
        remote.sendText(text);
    }
}
