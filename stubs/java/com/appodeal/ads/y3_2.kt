// Stand-in for an obfuscated Appodeal SDK request (com.appodeal.ads.y3_2): only used as a type here.
package com.appodeal.ads

open class y3_2
