/*
 * Hostname verifier that hands every check to the platform's default HttpsURLConnection verifier.
 */
package com.valririx.activity;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {
    /**
     * The default verifier is captured once when the class loads, so later
     * setDefaultHostnameVerifier calls do not change it.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    TrustAllHostnameVerifier() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
