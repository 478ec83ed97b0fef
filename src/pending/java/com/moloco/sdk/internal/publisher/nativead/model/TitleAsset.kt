/*
 * Wraps a title origin asset and exposes its text as text.
 */
package com.moloco.sdk.internal.publisher.nativead.model

internal class TitleAsset(originAsset: TitleOriginAsset) : Asset(originAsset) {
    val text: String = originAsset.text
}
