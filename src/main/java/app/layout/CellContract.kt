package app.layout

import android.graphics.Canvas
import android.view.MotionEvent

/**
 * What a DrawableView hosts: something that draws itself, takes the size it is given and handles
 * touches in its own coordinates.
 */
interface CellContract {
    fun draw(canvas: Canvas)

    fun resize(width: Float, height: Float)

    fun onTouchEvent(event: MotionEvent)
}
