// Stand-in for the Bidon Unity Ads adapter's banner params: only the members this app calls.
package org.bidon.unityads.impl

import android.app.Activity
import org.bidon.sdk.ads.banner.BannerFormat

open class c_2(@JvmField val a: Activity, @JvmField val b: BannerFormat)
