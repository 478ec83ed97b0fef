// Stand-in for the Bidon Meta adapter's banner auction params.
package org.bidon.meta.impl

import android.app.Activity
import org.bidon.sdk.ads.banner.BannerFormat

class b_2(@JvmField val a: Activity, @JvmField val b: BannerFormat, @JvmField val e: String, @JvmField val f: String?)
