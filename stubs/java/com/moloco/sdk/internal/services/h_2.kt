// Stand-in for the Moloco SDK's preferences-backed key-value store.
package com.moloco.sdk.internal.services

import android.content.SharedPreferences

class h_2(@JvmField val a: SharedPreferences)
