// Stand-in for the Moloco SDK's init response cache (preferences).
package com.moloco.sdk.internal.services.init

import android.content.SharedPreferences

class h_2(@JvmField val a: SharedPreferences)
