// Stand-in for an obfuscated Appodeal SDK class (com.appodeal.ads.u_2): only used as a type here.
package com.appodeal.ads

open class u_2
