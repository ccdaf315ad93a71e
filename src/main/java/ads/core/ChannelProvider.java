/*
 * Exposes an event channel, a send channel and a status signal.
 */
package ads.core;

import dramerex.b71;
import dramerex.wo2;

import kotlinx.coroutines.channels.g_2;

public interface ChannelProvider {
    g_2 getEventChannel();

    wo2 getSendChannel();

    b71 getStatusSignal();
}
