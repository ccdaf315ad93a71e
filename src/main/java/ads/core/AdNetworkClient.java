/*
 * Contract for a client that fetches ads and URLs, posts requests and turns responses into
 * results, mostly as Kotlin suspend-style calls that take a Continuation. Each of the two $default
 * helpers fills defaulted arguments from a bitmask, then delegates to the matching full method.
 */
package ads.core;

import dramerex.bn0;
import dramerex.ef1;
import dramerex.x22;
import dramerex.y11;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface AdNetworkClient {
    Object fetchAd(y11 request, kotlin.time.c_2 duration, x22 options);

    Object fetchAdWithParams(y11 request, kotlin.time.c_2 duration, Map map, boolean z, boolean z2, Continuation continuation);

    /**
     * Bit 2 nulls the duration, bit 8 forces z to false and bit 16 sets z2 true, while the map is
     * always null; for example, mask 18 passes a null duration, the given z and z2 true.
     */
    static Object fetchAdWithParams$default(AdNetworkClient client, y11 request, kotlin.time.c_2 duration, boolean z, Continuation continuation, int mask) {
        return client.fetchAdWithParams(request, (mask & 2) != 0 ? null : duration, null, (mask & 8) != 0 ? false : z, (mask & 16) != 0, continuation);
    }

    Object fetchUrl(URL url, bn0 body, Continuation continuation) throws MalformedURLException;

    Object fetchUrlSimple(URL url, Continuation continuation);

    Object fetchUrlWithOptions(URL url, kotlin.time.c_2 duration, Map map, boolean z, boolean z2, Continuation continuation) throws MalformedURLException;

    /**
     * The duration is always null and z always false; bit 4 nulls the map and bit 16 sets z2 true,
     * so mask 0 keeps the map and passes z2 false.
     */
    static Object fetchUrlWithOptions$default(AdNetworkClient client, URL url, Map map, Continuation continuation, int mask) throws MalformedURLException {
        return client.fetchUrlWithOptions(url, null, (mask & 4) != 0 ? null : map, false, (mask & 16) != 0, continuation);
    }

    Object handleResponse(ef1 response);

    void setCallback(RequestCallback callback);

    void setListener(dramerex.hs listener);

    Object postRequest(String value, Map map, Continuation continuation);

    Object requestByIdAndTimeout(int id, long timeout, dramerex.l5_2 listener);
}
