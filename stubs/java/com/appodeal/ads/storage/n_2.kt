// Stand-in for the Appodeal SDK's obfuscated storage repository (com.appodeal.ads.storage.n_2).
package com.appodeal.ads.storage

class n_2(@JvmField val a: k_2)
