// Stand-in for EmojiCompat's emoji span: only the members this app calls.
package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class MetadataSpan(@JvmField val metadata: SpanMetadata) : ReplacementSpan() {
    /**
     * Sizes by plain text width and ignores fm, unlike EmojiCompat, which sizes the span from the
     * emoji's metadata.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text != null) canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}
