/*
 * Wraps a body origin asset and exposes its text as body.
 */
package com.moloco.sdk.internal.publisher.nativead.model

internal class BodyAsset(originAsset: BodyOriginAsset) : Asset(originAsset) {
    val body: String = originAsset.text
}
