package app.dispatch4

import android.view.View

/**
 * Holds the view that is asked to show requested rectangles on screen.
 */
class ViewHolder(
    val view: View
)
