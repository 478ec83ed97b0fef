// Stand-in for the Facebook SDK's access-token/app-id pair (obfuscated b_2).
package com.facebook.appevents

class b_2(@JvmField val a: String?)
