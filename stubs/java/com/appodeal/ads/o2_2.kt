// Stand-in for an obfuscated Appodeal SDK class (com.appodeal.ads.o2_2): only used as a type here.
package com.appodeal.ads

open class o2_2
