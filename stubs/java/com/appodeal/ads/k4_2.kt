// Stand-in for an obfuscated Appodeal SDK class (com.appodeal.ads.k4_2): only used as a type here.
package com.appodeal.ads

open class k4_2
