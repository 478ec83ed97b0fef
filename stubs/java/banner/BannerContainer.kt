// Stand-in for an ad SDK's banner view: only the members this app calls.
package banner

import android.content.Context
import android.widget.FrameLayout

class BannerContainer(context: Context) : FrameLayout(context)
