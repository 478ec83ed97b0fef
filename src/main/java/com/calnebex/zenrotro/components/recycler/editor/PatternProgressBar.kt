package com.calnebex.zenrotro.components.recycler.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.playback.PlayController

/**
 * The thin bar under the pattern editor's grid: it fills up to the edited pattern's play
 * position while the pattern plays.
 */
class PatternProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var adapter: PlayController? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setAdapter(adapter: PlayController) {
        this.adapter = adapter
        invalidate()
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val adapter = adapter ?: return
        canvas.drawRect(0f, 0f, width * adapter.getProgress(), height.toFloat(), paint)
        // Keeps following the play position while the pattern plays.
        if (adapter.isPatternPlaying()) postInvalidateOnAnimation()
    }
}
