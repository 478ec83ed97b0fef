// Stand-in for ExoPlayer's DrmSessionManager: only the members this app implements.
package drm

import android.os.Looper
import common.ErrorStateSession
import io.bidmachine.media3.common.b_2
import player.PlayerId

interface DrmSessionManager {
    fun acquireSession(impressionType: EventDispatcher?, auctionResult: b_2): ErrorStateSession?
    fun preacquireSession(impressionType: EventDispatcher?, auctionResult: b_2): SessionReference
    fun getCryptoType(auctionResult: b_2): Int
    /**
     * Abstract here, unlike media3's empty default release and prepare.
     */
    fun release()
    fun prepare()
    fun setPlayer(looper: Looper, message: PlayerId)
}
