package app.tvremote;

import static org.junit.Assert.assertEquals;

import ir.ixsavo.smg.tv.network.Key;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class KeyboardClientTest {

    @Test
    public void codesBecomeKeysForTheConnection() throws Exception {
        final List<Object> sent = new ArrayList<>();
        KeyboardClient client = new KeyboardClient(new RemoteControl() {
            @Override
            public void sendKey(Key key) {
                sent.add(key);
            }

            @Override
            public void sendText(String text) {
                sent.add(text);
            }

            @Override
            public void moveMouse(int x, int y, long time) {
                sent.add(x + "," + y + "@" + time);
            }

            @Override
            public void destroy() {
                sent.add("destroyed");
            }
        });

        client.sendCodes(901, 902, 903, 904, 905, 906, 907, 908, 7, 9999);
        client.sendText("news");
        client.movePointer(3, -4, 10L);
        client.disconnect();

        assertEquals(Arrays.asList(Key.BTN_UP_1, Key.BTN_UP_2, Key.BTN_DOWN_1, Key.BTN_DOWN_2, Key.BTN_LEFT_1,
                Key.BTN_LEFT_2, Key.BTN_RIGHT_1, Key.BTN_RIGHT_2, Key.KEY_VOLUP, "news", "3,-4@10", "destroyed"), sent);
    }
}
