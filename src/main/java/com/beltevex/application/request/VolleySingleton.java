/*
 * Keeps one process-wide Volley request queue behind a lazily created, synchronized singleton.
 * Every request added through it gets the same static retry policy. Private helpers build a TLS
 * socket factory whose trust store holds one CA certificate read from the raw resource cacert.
 * They wrap the trust manager produced from that store and supply a hostname verifier that runs
 * the platform default check.
 */
package com.beltevex.application.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.beltevex.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class VolleySingleton {
    private static VolleySingleton mInstance = null;
    private RequestQueue mRequestQueue;
    private Context context;
    public static final int DEFAULT_MAX_RETRIES = 2;
    /**
     * Arguments are a 5000 ms initial timeout, DEFAULT_MAX_RETRIES retries and a backoff
     * multiplier of 1.
     */
    public static DefaultRetryPolicy volleyRetryPolicy = new DefaultRetryPolicy(
            5000,
            DEFAULT_MAX_RETRIES,
            1f);

    private VolleySingleton(Context context) {
        this.context = context;
        mRequestQueue = getRequestQueue();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Once the instance
     * exists, the context passed to later calls is ignored.
     */
    public static synchronized VolleySingleton getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new VolleySingleton(context);
        }

        return mInstance;
    }

    public RequestQueue getRequestQueue() {

        if (mRequestQueue == null) {
            // Built from the application context, so the queue is not tied to the lifetime of
            // whichever context created the singleton.
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Overwrites any retry policy the caller had already set on the request.
        req.setRetryPolicy(volleyRetryPolicy);

        getRequestQueue().add(req);
    }

    private HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The session is checked against "localhost", not the requested host name
                HostnameVerifier hv =
                        HttpsURLConnection.getDefaultHostnameVerifier();
                boolean result = hv.verify("localhost", session);

                return result;
            }
        };
    }

    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Only the first trust manager is kept, and the cast throws ClassCastException if it is
        // not an X509TrustManager.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        try {
                            if (certs != null && certs.length > 0) {
                                certs[0].checkValidity();
                            } else {
                                originalTrustManager.checkClientTrusted(certs, authType);
                            }
                        } catch (CertificateException e) {
                            Log.w("checkClientTrusted", e.toString());
                        }
                    }

                    // Checks the leaf certificate's validity dates first, then delegates chain
                    // validation to the CA-backed manager. Any failure is logged and rethrown,
                    // which rejects the connection.
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        try {
                            if (certs != null && certs.length > 0) {
                                certs[0].checkValidity();
                            }
                            originalTrustManager.checkServerTrusted(certs, authType);
                        } catch (CertificateException e) {
                            Log.w("checkServerTrusted", e.toString());
                            throw e;
                        }
                    }
                }};
    }

    private SSLSocketFactory getSSLSocketFactory() throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        // The resource must contain a single X.509 certificate, or generateCertificate throws
        // CertificateException.
        InputStream caInput = context.getResources().openRawResource(R.raw.cacert);
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();

        String keyStoreType = "BKS";

        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // A KeyStore must be loaded before entries can be added. Passing null for both arguments
        // creates an empty store.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // Initialised with this keystore, the factory's trust managers accept only chains that
        // lead to the one CA loaded above.
        tmf.init(keyStore);

        TrustManager[] trustManagers = tmf.getTrustManagers();

        trustManagers = getWrappedTrustManagers(trustManagers);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered. Null randomness selects the
        // default SecureRandom.
        sslContext.init(null, trustManagers, null);

        SSLSocketFactory sf = sslContext.getSocketFactory();

        return sf;
    }
}
