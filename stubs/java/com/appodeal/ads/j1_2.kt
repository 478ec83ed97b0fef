// Stand-in for an obfuscated Appodeal SDK class (com.appodeal.ads.j1_2): only used as a type here.
package com.appodeal.ads

open class j1_2
