// Stand-in for an Appodeal SDK merged Runnable (renamed by R8): only the members this app calls.
package com.appodeal.ads

class b6_2(val target: Any?, val kind: Int) : Runnable {
    /** The deferred SDK step; the stand-ins it would act on have nothing left to do. */
    override fun run() {
    }
}
