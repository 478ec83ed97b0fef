// Stand-in for an R8-merged runnable of the Appodeal Meta adapter: kind 21 hands the init result to each listener.
package androidx.fragment.app

import com.facebook.ads.AudienceNetworkAds

class c_2(val target: Any?, val listeners: Any?, val result: Any?, val kind: Int) : Runnable {
    override fun run() {
        for (listener in listeners as List<*>) {
            (listener as AudienceNetworkAds.InitListener).onInitialized(result as AudienceNetworkAds.InitResult)
        }
    }
}
