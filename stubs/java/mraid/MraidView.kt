// Stand-in for the MRAID library's ad view: only the members this app calls.
package mraid

import android.content.Context
import android.widget.FrameLayout

class MraidView(context: Context) : FrameLayout(context)
