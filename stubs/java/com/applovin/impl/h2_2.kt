// Stand-in for an obfuscated AppLovin fullscreen ad presenter (com.applovin.impl.h2_2): only used as a type here.
package com.applovin.impl

open class h2_2
