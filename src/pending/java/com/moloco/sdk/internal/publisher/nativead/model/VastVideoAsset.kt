/*
 * Pairs a VAST origin asset with a VastAd supplied separately at construction.
 */
package com.moloco.sdk.internal.publisher.nativead.model

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastAd

internal class VastVideoAsset(originAsset: VastOriginAsset, vastAd: VastAd) : Asset(originAsset) {
    val vastAd = vastAd
}
