// Stand-in for an obfuscated Appodeal SDK class (com.appodeal.ads.t3_2): only used as a type here.
package com.appodeal.ads

open class t3_2
