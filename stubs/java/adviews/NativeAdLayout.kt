// Stand-in for the native ad's container layout: only the members this app calls.
package adviews

import android.content.Context
import android.widget.RelativeLayout

open class NativeAdLayout(context: Context) : RelativeLayout(context)
