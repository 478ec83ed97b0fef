/*
 * Exposes one shared static o_2 value built by f_2.A from HttpLazyKeys.CONFIG_FACTORY.
 */
package com.moloco.sdk.acm.http;

import is.o_2;

public abstract class LazyConfig {

    public static final o_2 lazyValue = r2.f_2.A(
        HttpLazyKeys.CONFIG_FACTORY
    );

}
