package app.tvremote;

import android.content.Context;

import java.io.IOException;

// A connection to the TV that can be opened and closed
public interface BaseRemote {
    // Opens the connection
    void connect(Context context) throws IOException;
    // Closes the connection
    void disconnect();
}
