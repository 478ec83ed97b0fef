package paints

import android.graphics.Paint

/** The height of one line of text drawn with this paint, from its ascent to its descent. */
fun textHeight(paint: Paint): Float = paint.descent() - paint.ascent()
