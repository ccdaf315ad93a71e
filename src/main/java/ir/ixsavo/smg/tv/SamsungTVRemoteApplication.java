package ir.ixsavo.smg.tv;

import android.app.Application;
import android.content.Context;

/**
 * The application object. It keeps itself in a static field so that classes without a context of
 * their own, such as the remote clients, can reach the preferences and the local broadcasts.
 */
public class SamsungTVRemoteApplication extends Application {
    private static SamsungTVRemoteApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static SamsungTVRemoteApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
