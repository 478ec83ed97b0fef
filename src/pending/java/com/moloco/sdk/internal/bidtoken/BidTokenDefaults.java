package com.moloco.sdk.internal.bidtoken;

import jt.i0_2;

import qt.d_2;
import qt.e_2;

public abstract class BidTokenDefaults {

    /**
     * Set to d_2.b once, during this class's static initialization.
     */
    public static final d_2 defaultCodec;

    static {
        // Reads the holder's field first so its class is initialized before the value below.
        e_2 unused = i0_2.a;
        defaultCodec = d_2.b;
    }
}
