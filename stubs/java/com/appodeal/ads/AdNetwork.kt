// Stand-in for the Appodeal SDK's AdNetwork (a mediated network adapter): only the members this app calls.
package com.appodeal.ads

open class AdNetwork(val name: String)
