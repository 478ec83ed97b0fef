/*
 * Text cell that draws a short underline under itself when underlined is set and its index equals
 * selectedIndex. On resize it takes a ninth of the offered width and sizes its stroke and text
 * from the height.
 */
package app.player.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.layout.DrawableView;

import cells.TextCell;

public final class UnderlinedTextItem extends TextCell {

    public int selectedIndex;
    public boolean underlined;

    public UnderlinedTextItem(DrawableView parent) {
        super(parent);
    }

    @Override
    public final void draw(Canvas canvas) {

        super.draw(canvas);

        if (
            underlined &&
            index == selectedIndex
        ) {

            // The line spans the middle half of the cell at 90% of its height: width 90 and height
            // 40 give a line from x 22.5 to 67.5 at y 36.
            float y = height * 0.9f;
            float startX = width * 0.25f;
            float stopX = width * 0.75f;

            canvas.drawLine(startX, y, stopX, y, paint);

        }

    }

    @Override
    public final void resize(float width, float height) {

        // Width is split by nine, while the stroke (a twentieth) and the text size (a half) come
        // from the full height passed in; the text bounds are measured again after the size
        // change.
        super.resize(width / 9.0f, height);

        Paint paint = this.paint;
        paint.setStrokeWidth(height / 20.0f);
        paint.setTextSize(textSize = height / 2.0f);
        paint.getTextBounds(text, 0, text.length(), textBounds);

    }

}
