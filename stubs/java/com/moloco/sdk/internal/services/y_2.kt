// Stand-in for the Moloco SDK's connectivity service (context in a).
package com.moloco.sdk.internal.services

import android.content.Context

class y_2(@JvmField val a: Context)
