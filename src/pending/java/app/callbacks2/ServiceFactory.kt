/*
 * Returns an object chosen by kind. The possible values include a decoded bitmap, Appodeal events
 * and components, network adapter handles, values from a0_2.c or a0_2.D, a URL regex and classpath
 * probes. The class keeps no state apart from kind, so each call looks up or builds its value
 * again. Kinds 0 and 17 through 22 can produce different results depending on what is loaded at
 * runtime. Any unlisted kind falls to the final branch.
 */
package app.callbacks2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.appodeal.ads.AppodealPackageAddedReceiver
import com.appodeal.ads.a1_2
import com.appodeal.ads.adapters.applovin_max.ApplovinMaxNetwork
import com.appodeal.ads.adapters.level_play.LevelPlayNetwork
import com.appodeal.ads.analytics.models.AppEvent
import com.appodeal.ads.analytics.models.PublicApiEvent
import com.appodeal.ads.c3_2
import com.appodeal.ads.k1_2
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.domain.ParsePriceUseCase
import com.appodeal.ads.n2_2
import com.appodeal.ads.u2_2
import com.appodeal.ads.u_2
import com.appodeal.ads.x3_2
import com.appodeal.ads.x5_2
import com.appodeal.ads.z2_2
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.R
import io.bidmachine.h1_2
import jt.a0_2
import jt.y_2

class ServiceFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // This throws if no CalnebexActivity instance exists yet.
            val resources = CalnebexActivity.instance!!.resources
            val options = BitmapFactory.Options()
            // ALPHA_8 keeps only the alpha channel, one byte per pixel. The decoded toast image
            // can therefore be used as a mask but carries no color.
            options.inPreferredConfig = Bitmap.Config.ALPHA_8
            // decodeResource returns null if the resource cannot be decoded, and that null is
            // returned unchanged.
            BitmapFactory.decodeResource(resources, R.drawable.toast, options)
        }
        1 -> AppodealPackageAddedReceiver.a()
        2 -> PublicApiEvent.SdkApiInitialized
        3 -> u2_2()
        4 -> x3_2()
        // Five entries, each obtained from its own a() factory, are passed together to h1_2.B.
        5 -> h1_2.B(
            arrayOf<u_2>(
                x5_2.a(),
                a1_2.a(),
                z2_2.a(),
                com.appodeal.ads.n_2.a(),
                com.appodeal.ads.g_2.a()
            )
        )
        6 -> a0_2.c(ot.o_2.a)
        7 -> ParsePriceUseCase()
        8 -> k1_2()
        9 -> com.appodeal.ads.regulator.p_2(com.appodeal.ads.context.g_2.b)
        10 -> com.appodeal.ads.storage.n_2.b
        11 -> com.appodeal.ads.networking.cache.c_2(n2_2.c.value as com.appodeal.ads.storage.b_2)
        12 -> a0_2.D("networking")
        13 -> a0_2.c(c3_2.b.value as kotlinx.coroutines.c_2)
        // Kinds 14 and 15 build the same breadcrumb type with no ad type, and differ only in their
        // label.
        14 -> com.appodeal.ads.analytics.breadcrumbs.b_2(null as AdType?, "initRequest")
        15 -> com.appodeal.ads.analytics.breadcrumbs.b_2(null as AdType?, "configRequest")
        16 -> ApplovinMaxNetwork.a()
        // Whether the Amazon ads SDK is on the classpath
        17 -> try {
            // Class.forName throws ClassNotFoundException when the class is absent. The catch
            // turns that into false, so the probe never throws.
            Class.forName("com.amazon.device.ads.DTBAdRequest")
            true
        } catch (e: Exception) {
            false
        }
        // Kinds 18 and 19 both add the "ApdIabAdapter" tag but start from different base contexts.
        18 -> a0_2.c(ot.o_2.a.plus(y_2("ApdIabAdapter")))
        19 -> a0_2.c(qt.d_2.b.plus(y_2("ApdIabAdapter")))
        20 -> LevelPlayNetwork.a()
        21 -> com.appodeal.ads.adapters.ironsource.a_2(1)
        // Whether the Amazon ads SDK is on the classpath
        22 -> try {
            // This probe is identical to kind 17.
            Class.forName("com.amazon.device.ads.DTBAdRequest")
            true
        } catch (e: Exception) {
            false
        }
        23 -> com.appodeal.ads.bidon.BidonConfig()
        24 -> ft.m_2("^https?://[a-z0-9.-]+\\.[a-z]{2,}(?:/\\S*)?$", ft.n_2.IGNORE_CASE)
        25 -> com.appodeal.ads.context.c_2(com.appodeal.ads.context.g_2.b)
        26 -> com.appodeal.ads.context.j_2()
        27 -> AppEvent.Pause
        28 -> AppEvent.Resume
        else -> a0_2.c(ot.o_2.a.plus(y_2("ApdRequestCallbacks")))
    }
}
