// Stand-in for the Appodeal Unity Ads adapter's initialization params (renamed by R8): the app key and the mediator name.
package com.appodeal.ads.adapters.unityads

class d_2(@JvmField val a: String, @JvmField val b: String?)
