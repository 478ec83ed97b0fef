// Stand-in for the Moloco SDK's audio service holder: only the members this app calls.
package audiostate

import android.media.AudioManager

object AudioServices {
    @JvmStatic
    var audioManager: AudioManager? = null
}
