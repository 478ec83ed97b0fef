// Stand-in for an obfuscated SDK list type (com.appodeal.ads.utils.a_2): a list of requested native asset types.
package com.appodeal.ads.utils

class a_2 : ArrayList<Any?>()
