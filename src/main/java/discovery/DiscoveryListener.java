package discovery;

import model.RemoteDevice;

/**
 * Hears about devices as they are found, on the main thread.
 */
public interface DiscoveryListener {
    void onDeviceFound(DiscoveryProvider provider, RemoteDevice device);

    void onDiscoveryFailed(DiscoveryProvider provider, String message);
}
