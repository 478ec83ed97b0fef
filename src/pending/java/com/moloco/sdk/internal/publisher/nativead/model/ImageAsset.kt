/*
 * Pairs an image origin asset with the Uri passed alongside it.
 */
package com.moloco.sdk.internal.publisher.nativead.model

import android.net.Uri

internal class ImageAsset(originAsset: ImageOriginAsset, imageUri: Uri) : Asset(originAsset) {
    val imageUri: Uri = imageUri
}
