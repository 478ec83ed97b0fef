// Stand-in for the Appodeal SDK's obfuscated context holder (com.appodeal.ads.context.g_2).
package com.appodeal.ads.context

import android.content.Context

class g_2(@JvmField val a: Context)
