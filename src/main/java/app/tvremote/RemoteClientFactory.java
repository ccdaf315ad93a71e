package app.tvremote;

import android.content.Context;
import android.content.SharedPreferences;

import crypt.StringCrypt;

// Builds the remote for the TV that the device list saved
public abstract class RemoteClientFactory {

    // 2014 and 2015 models speak the older socket protocol
    public static KeyboardClient create(Context context, SharedPreferences prefs) {
        String host = prefs.getString(StringCrypt.decode(-6381954202004438975L), null);
        int modelYear = prefs.getInt(StringCrypt.decode(-6381954390982999999L), 0);
        if (modelYear == 2014 || modelYear == 2015) {
            return new KeyboardClient(new SamsungRemoteSocket(context, host));
        }
        return new KeyboardClient(new SamsungTvRemote(context, host));
    }
}
