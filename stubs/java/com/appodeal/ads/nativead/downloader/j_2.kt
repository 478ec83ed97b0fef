// Stand-in for the Appodeal SDK's obfuscated native media downloader (com.appodeal.ads.nativead.downloader.j_2): its context.
package com.appodeal.ads.nativead.downloader

import android.content.Context

class j_2(@JvmField val a: Context)
