// Stand-in for the Bidon SDK's AdEvent: only the members this app calls.
package org.bidon.sdk.adapter

import org.bidon.sdk.ads.Ad
import org.bidon.sdk.config.BidonError

sealed class AdEvent {
    class Fill(val ad: Ad) : AdEvent()

    class LoadFailed(val cause: BidonError) : AdEvent()
}
