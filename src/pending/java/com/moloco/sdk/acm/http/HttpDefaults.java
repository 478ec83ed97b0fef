package com.moloco.sdk.acm.http;

import is.o_2;

/**
 * Shared HTTP client state.
 */
public abstract class HttpDefaults {

    /**
     * Lazily initialized HTTP defaults.
     */
    public static final o_2 lazyDefaults = r2.f_2.A(
        HttpLazyKeys.DEFAULTS_FACTORY
    );

    /**
     * HTTP client instance.
     */
    public static hr.f_2 httpClient;

    /**
     * User-Agent value for outgoing requests.
     */
    public static String userAgent;

}
