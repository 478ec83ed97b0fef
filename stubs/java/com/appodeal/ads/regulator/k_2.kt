// Stand-in for the Appodeal SDK's obfuscated consent state k_2 (one kind of l_2).
package com.appodeal.ads.regulator

class k_2 : l_2()
