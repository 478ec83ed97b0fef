/*
 * Wraps a native ad's image URL, which Moshi reads from the "imageUrl" key through a generated
 * adapter.
 */
package com.criteo.publisher.advancednative

import androidx.annotation.Keep

import com.criteo.publisher.annotation.Internal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.net.URL

@Keep
@JsonClass(generateAdapter = true)
data class CriteoMedia constructor(
  @Json(name = "imageUrl") @field:Internal("AdMob Adapter") val imageUrl: URL
) {
  companion object {
    /**
     * Lets Java callers write CriteoMedia.create without going through Companion.
     */
    @JvmStatic
    fun create(imageUrl: URL): CriteoMedia {
      return CriteoMedia(imageUrl)
    }
  }
}
