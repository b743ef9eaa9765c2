/*
 * Replaces the process-wide HttpsURLConnection defaults with a trust manager that accepts any
 * certificate chain and a hostname verifier that accepts any host.
 */
package com.beltevex.application.util;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SalesNinjaSslCerts {
    protected static final String TAG = "SalesNinjaSslCerts";

    /**
     * Trust every server - dont check for any certificate
     */
    public static void nuke() {
        // Exceptions are caught and ignored; if one occurs before the setters run, the earlier
        // defaults stay in place.
        try {
            // Both check methods return without throwing, which is how an X509TrustManager accepts
            // a chain, and no issuers are advertised.
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

                public void checkClientTrusted(X509Certificate[] chain,
                                               String authType) {
                }

                public void checkServerTrusted(X509Certificate[] chain,
                                               String authType) {
                }
            }};

            SSLContext sc = SSLContext.getInstance("SSL");
            // The context gets no key managers and only the single trust manager above;
            // connections created after nuke runs pick up the new defaults.
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc
                    .getSocketFactory());

            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }
}
