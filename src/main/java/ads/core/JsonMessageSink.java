/*
 * Sends named JSON messages and exposes a flush operation and a tag.
 */
package ads.core;

import org.json.JSONObject;

public interface JsonMessageSink {
    void flush();

    String getTag();

    void sendJson(String str, JSONObject json);
}
