/*
 * Builds the platform's default X509 trust manager and a TLS socket factory that uses it, once per
 * process, so that a client can be given both together. Both getters are synchronized and cache
 * their result in static fields, and any setup failure surfaces as an IllegalStateException.
 */
package com.normeno.app.crm.channel.http;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for the app's client: the system's trusted certificates.
 */
public class HttpsHelper {
    private static X509TrustManager trustManager;
    private static SSLSocketFactory sslSocketFactory;

    public static synchronized X509TrustManager getTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                // If the factory lists several X509 trust managers, the last one wins.
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) tm;
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return trustManager;
    }

    public static synchronized SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is offered, and null randomness
                // lets the platform pick its default SecureRandom. The factory trusts exactly the
                // manager returned above, so the pair stays consistent.
                context.init(null, new TrustManager[]{getTrustManager()}, null);
                sslSocketFactory = context.getSocketFactory();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sslSocketFactory;
    }
}
