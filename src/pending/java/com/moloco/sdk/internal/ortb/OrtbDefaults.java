/*
 * Exposes one shared static o_2 value built by f_2.A from KeysBootstrapper.DEFAULTS_FACTORY.
 */
package com.moloco.sdk.internal.ortb;

import is.o_2;

import r2.f_2;

public abstract class OrtbDefaults {

    public static final o_2 defaultValues = f_2.A(
        KeysBootstrapper.DEFAULTS_FACTORY
    );
}
