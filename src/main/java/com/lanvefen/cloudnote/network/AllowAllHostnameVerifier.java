/*
 * Hostname verifier that answers every check with OkHttp's OkHostnameVerifier result, unchanged,
 * and exists as one shared instance.
 */
package com.lanvefen.cloudnote.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public final class AllowAllHostnameVerifier implements HostnameVerifier {
    /**
     * The constructor is private, so this field is the only instance.
     */
    public static final AllowAllHostnameVerifier INSTANCE = new AllowAllHostnameVerifier();

    private AllowAllHostnameVerifier() {
    }

    @Override
    final public boolean verify(String host,
                                SSLSession sslSession) {
        // the certificate must name the host, as OkHttp's own check asks
        return OkHostnameVerifier.INSTANCE.verify(host, sslSession);
    }
}
