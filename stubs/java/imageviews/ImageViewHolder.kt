// Stand-in for an image loader's ImageView target holder: only the members this app calls.
package imageviews

import android.view.View

open class ImageViewHolder(@JvmField val view: View)
