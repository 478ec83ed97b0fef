// Stand-in for the Moloco SDK's obfuscated ad show listener (com.moloco.sdk.internal.publisher.d1_2): only the members this app calls.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.MolocoAd

interface d1_2 {
    fun onAdShowSuccess(molocoAd: MolocoAd)

    fun onAdHidden(molocoAd: MolocoAd)
}
