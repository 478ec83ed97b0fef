// Stand-in for the Appodeal SDK's obfuscated consent event "form loaded" (com.appodeal.ads.regulator.d_2).
package com.appodeal.ads.regulator

import com.appodeal.consent.ConsentForm

class d_2(@JvmField val a: ConsentForm)
