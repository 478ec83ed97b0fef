// Stand-in for the Appodeal SDK's obfuscated ad load source (com.appodeal.ads.t1_2): only named as a type here.
package com.appodeal.ads

class t1_2
