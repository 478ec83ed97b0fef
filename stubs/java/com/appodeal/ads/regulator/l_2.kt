// Stand-in for the Appodeal SDK's obfuscated consent state (com.appodeal.ads.regulator.l_2).
package com.appodeal.ads.regulator

open class l_2
