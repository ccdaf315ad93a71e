// Stand-in: nv-websocket-client, which the TV clients use, has no such class in its jar. A TV
// serves its secure socket with a certificate of its own that no authority signed; this context
// accepts it. See README, "Stand-ins".
package com.neovisionaries.ws.client;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class NaiveSSLContext {

    public static SSLContext getInstance(String protocol) throws NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance(protocol);
        try {
            context.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
        } catch (KeyManagementException e) {
            throw new NoSuchAlgorithmException(e);
        }
        return context;
    }
}
