// Stand-in for the Appodeal ad SDK's Version: a version string used by segment rules.
package com.appodeal.ads.utils

class Version(@JvmField val value: String)
