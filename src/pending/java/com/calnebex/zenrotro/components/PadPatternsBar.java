/*
 * Draws a horizontally scrolling strip of pattern cells for the project held by the shared audio
 * player, and lets the user select or delete patterns by tapping. onSizeChanged works out how many
 * cells fit across the view and how wide each cell is. Stroke widths, text size, margin and corner
 * radius all follow from that cell width. onDraw advances a momentum scroll, pulls the strip back
 * when it is past either end or sits between cells while no finger is down, then paints the cells
 * near the visible window and calls invalidate to keep redrawing. onTouchEvent feeds that scroll
 * state from drags and flings, and turns short, small taps into selection, a delete confirmation
 * or a deletion, sharing scrollOffset, scrollVelocity and touching with the draw loop.
 */
package com.calnebex.zenrotro.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.play.core.appupdate.d_2;
import com.calnebex.zenrotro.ZenroTro;
import com.calnebex.zenrotro.R;
import com.calnebex.zenrotro.activities.MainActivity;
import com.calnebex.zenrotro.ext.AudioPlayer;
import com.calnebex.zenrotro.ext.PackBase;
import com.calnebex.zenrotro.ext.Project;

import java.util.Arrays;

import k7.b_2;

import o.a_2;

import paint.BoundsPaint;

public final class PadPatternsBar extends View {

    /**
     * All three theme paints use the MelodySound colour, with the background at alpha 100; stroke
     * widths and text size are filled in later by setPatternSize.
     */
    public final Paint linePaint;
    public final Paint deletePaint;
    public final Paint selectPaint;
    public final Paint backgroundPaint;
    public final BoundsPaint textPaint;
    public final Paint iconPaint;

    /**
     * Number of cells that fit across the width, set in onSizeChanged.
     */
    public int screenCount;
    public float patternSize;
    public float margin, cornerRadius;
    /**
     * scrollOffset is the strip's shift in pixels, 0 with the first cell at the left edge;
     * scrollVelocity is the pixels per frame applied in onDraw.
     */
    public float scrollOffset, scrollVelocity;
    /**
     * Last three finger x positions, newest at index 0, so the release velocity spans about two
     * move events.
     */
    public final float[] touchHistory;
    /**
     * touchDownTime and dragDistance decide on release whether the gesture was a tap or a fling.
     */
    public long touchDownTime;
    public boolean touching;
    public int dragDistance;
    public Drawable trashDrawable;
    /**
     * Armed by a first tap on the selected pattern, so the next tap on it deletes; any tap that
     * selects by position clears it.
     */
    public boolean confirmDelete;

    public PadPatternsBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        int color = a_2.b(getContext(), R.color.MelodySound);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        deletePaint.setColor(a_2.b(getContext(), android.R.color.holo_red_light));

        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint.setColor(color);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(color);
        backgroundPaint.setAlpha(100);

        textPaint = new BoundsPaint();
        textPaint.setColor(-1);
        textPaint.setTypeface(ZenroTro.font.get());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeCap(Paint.Cap.ROUND);

        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);

        setClickable(true);

        // Three slots, matching the shift done on every ACTION_MOVE.
        touchHistory = new float[3];
    }

    /**
     * Null when there is no player, so callers must check before use.
     */
    public final PackBase getPackBase() {
        PackBase result;

        AudioPlayer player = getPlayer();
        if (player != null)
            result = player.packBase;
        else
            result = null;

        return result;
    }

    /**
     * Read from the static MainActivity field on each call, so the view always follows whichever
     * player is current.
     */
    public final AudioPlayer getPlayer() {
        AudioPlayer player = MainActivity.player;
        return MainActivity.player;
    }

    public final Project getProject() {
        Project result;

        AudioPlayer player = getPlayer();
        if (player != null)
            result = player.project;
        else
            result = null;

        return result;
    }

    /**
     * Loaded on the first draw of a selected pattern and reused after that.
     */
    private final Drawable getTrashDrawable() {
        if (trashDrawable == null) {
            Context context = getContext();
            trashDrawable = a_2.c_2.b(context, R.drawable.ic_delete);
        }
        return trashDrawable;
    }

    public final int getScreenCount() {
        return screenCount;
    }

    public final void setScreenCount(int value) {
        this.screenCount = value;
    }

    /**
     * Passes the number of cell widths scrolled, scrollOffset / patternSize, to d_2.t to get the
     * cell index at the left edge.
     */
    private final int getOffsetIndex() {
        return d_2.t(scrollOffset / patternSize);
    }

    private final void setMargin(float value) {
        margin = value;
        float f = 4;
        // Corner radius is four margins, so a margin of 10 gives a radius of 40.
        cornerRadius = f * value;
    }

    /**
     * Every size scales with the cell width; with patternSize 216 the text size is 27, the icon
     * stroke 4 and the margin about 9.8.
     */
    private final void setPatternSize(float value) {
        patternSize = value;
        float f = 24;
        selectPaint.setStrokeWidth(value / f);
        float f2 = 27;
        linePaint.setStrokeWidth(patternSize / f2);
        selectPaint.setStrokeWidth(patternSize / f2);
        float f3 = 54;
        iconPaint.setStrokeWidth(patternSize / f3);
        float f4 = 8;
        textPaint.setTextSize(patternSize / f4);
        float f5 = 9;
        textPaint.setStrokeWidth(patternSize / f5);
        float f6 = 22;
        setMargin(patternSize / f6);
    }

    /**
     * Returns a pattern's own index field rather than a list position, and 0 when no project is
     * loaded.
     */
    private final int getSelectIndex() {
        Project project = getProject();
        if (project != null)
            return Project.getSelectedPattern(project.handle);
        else
            return 0;
    }

    /**
     * Takes a list position, looks up that pattern and stores the pattern's own index as the
     * selection; nothing changes when there is no project, no list or no pattern at that position.
     */
    private final void setSelectIndex(int value) {
        Project.Pattern pad;

        Project project = getProject();
        if (project != null && project.patterns != null) {
            pad = project.patterns.get(value);
        } else {
            pad = null;
        }

        if (pad != null) {
            int index = pad.index;
            Project project2 = getProject();
            if (project2 != null)
                Project.setSelectedPattern(index, project2.handle);
        }
    }

    public final int getCount() {
        Project project = getProject();
        if (project != null) {
            Project.PatternList track = project.patterns;
            if (track != null)
                return track.size();
            else
                return 0;
        } else
            return 0;
    }

    /**
     * Number of scroll stops, the pattern count less the cells shown beyond the first, falling
     * back to 16 when no list exists; 16 patterns with screenCount 4 give 13, so the furthest
     * resting scroll is 13 cell widths.
     */
    public final int getLen() {
        Project.PatternList track;

        Project project = getProject();
        if (project != null) {
            track = project.patterns;
        } else {
            track = null;
        }

        int count;
        if (track != null)
            count = track.size();
        else
            count = 16;
        return count - (screenCount - 1);
    }

    @Override
    public final boolean performClick() {
        // Gives a long-press haptic pulse on every tap the touch handler accepts.
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        return super.performClick();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Returns before invalidate, so the redraw loop stops until something else invalidates the
        // view.
        if (getPlayer() == null) {
            return;
        }

        // Movement of 1 pixel per frame or less is ignored, which is what brings a fling to rest.
        if (Math.abs(scrollVelocity) > 1) {
            float maxScroll = patternSize * getLen();

            // The movement is damped while scrolled past either end
            float step = scrollVelocity;
            // At scrollOffset -50 with velocity -20 the divisor is 5, so the strip moves only 4
            // pixels.
            if (scrollOffset < 0 && scrollVelocity < 0)
                step = scrollVelocity / Math.max(-scrollOffset / 10f, 1f);
            else if (scrollOffset > maxScroll && scrollVelocity > 0)
                step = scrollVelocity / Math.max((scrollOffset - maxScroll) / 10f, 1f);

            scrollOffset += step;
            // Friction is 5 percent per frame inside the range and 10 percent past an end, so a
            // velocity of 20 becomes 19 or 18.
            scrollVelocity *= 0f <= scrollOffset && scrollOffset <= maxScroll ? 0.95f : 0.9f;
        }

        // Springs apply only while no finger is down, so dragging is never fought.
        if (!touching) {
            if (scrollOffset < 0) {
                // At scrollOffset -100 this adds 2 pixels per frame of velocity back toward 0.
                scrollVelocity += -scrollOffset / 50f;
            }
            if (scrollOffset > patternSize * getLen()) {
                scrollVelocity += -(scrollOffset - patternSize * getLen()) / 50f;
            }
            if (scrollOffset > 0 && scrollOffset < patternSize * getLen()) {
                // Pulls toward the nearest cell boundary: with patternSize 200 and offset 260,
                // (100 - 360 % 200) / 100 adds -0.6, heading back to 200.
                scrollVelocity += (patternSize / 2f - (scrollOffset + patternSize / 2f) % patternSize) / 100f;
            }
        }

        float size = patternSize;
        // One cell at the origin; each cell is drawn in these local coordinates after the canvas
        // is moved.
        RectF rect = new RectF(0f, 0f, size, size);

        // Shifts everything left by the scroll amount, undone after the loop.
        canvas.translate(-scrollOffset, 0f);

        Project project = getProject();
        int count;
        Project.PatternList track;

        // With no project or list, count is 0 and the loop draws nothing.
        if (project != null && (track = project.patterns) != null)
            count = b_2.i(track.size() + 1, 16);
        else
            count = 0;

        // One extra cell on each side so partly visible cells are drawn while scrolling.
        int start = getOffsetIndex() - 1;
        int end = getOffsetIndex() + screenCount + 1;

        start = Math.max(b_2.i(start, count), 0);
        end = b_2.i(end, count);

        for (int i = start; i < end; i++) {

            float translate = i * patternSize;

            // Moves to this cell's slot, undone at the end of each pass so the next cell starts
            // from the scroll-shifted origin.
            canvas.translate(translate, 0f);

            Paint paint = backgroundPaint;

            RectF bounds = new RectF(rect);
            float mr = margin;
            bounds.inset(mr, mr);
            float mr2 = cornerRadius;
            canvas.drawRoundRect(bounds,
                    mr2, mr2, paint);

            Project project2;

            project2 = getProject();

            Project.Pattern pad = project2.patterns.get(i);

            // Patterns whose isEmpty returns true get a small plus sign spanning the middle ninth
            // of the cell.
            boolean isActive = pad != null && pad.isEmpty();
            if (isActive) {

                canvas.drawLine(patternSize * 4 / 9, rect.centerY(), patternSize * 5 / 9, rect.centerY(), iconPaint);
                canvas.drawLine(rect.centerX(), patternSize * 4 / 9, rect.centerX(), patternSize * 5 / 9, iconPaint);
            }

            Boolean padState;

            if (pad != null)
                padState = pad.isEmpty();
            else
                padState = null;
            // Positions with no pattern get an "Empty i / size" label.
            if (padState == null) {

                String text = "Empty " + i + " / " + project2.patterns.size();

                canvas.drawText(text, rect.centerX(), rect.centerY() + textPaint.getBounds().centerX(), textPaint);
            } else {
                // pad.index picks one of the sixteen letters, so it must lie in 0 to 15 or charAt
                // throws.
                char letter = "ABCDEFGHIJKLMNOP".charAt(pad.index);
                String text = new StringBuilder().append("Record ").append(letter).toString();

                {
                    float xPos = rect.centerX();
                    float yPos = rect.centerY();
                    // Drawn half a centre height below the middle, at three quarters of the cell
                    // height.
                    canvas.drawText(text, xPos, yPos + rect.centerY() / 2 + textPaint.getBounds().centerX(), textPaint);
                }
            }

            // Only the selected pattern gets the outline, and the trash icon also needs isEmpty to
            // be false.
            boolean isSelect = pad != null && getSelectIndex() == pad.index;
            if (isSelect) {
                if (!pad.isEmpty()) {

                    Rect trashRect = new Rect();
                    rect.round(trashRect);
                    // Shrinks the cell to a square one fifth its width, then moves it right and
                    // up; with patternSize 200 the inset is 80, the square is 40 pixels, and it
                    // lands at x 134 and y 26, near the top right corner.
                    int iw2 = (int) (patternSize / 2.5f);
                    trashRect.inset(iw2, iw2);
                    trashRect.offset(iw2 - iw2 / 3, iw2 / 3 - iw2);

                    Drawable drawable = getTrashDrawable();
                    drawable.setBounds(trashRect);

                    // While a delete is armed, a red rounded backing about iw2/18 larger on each
                    // side is drawn under the icon.
                    if (confirmDelete) {
                        RectF iconRect = new RectF(trashRect);
                        float iw = -iw2 / 18f;
                        iconRect.inset(iw, iw);
                        float m = cornerRadius / 2;
                        canvas.drawRoundRect(iconRect, m, m, deletePaint);
                    }

                    drawable = getTrashDrawable();
                    drawable.draw(canvas);

                }

                Paint selectionPaint = selectPaint;

                RectF selectionBounds = new RectF(rect);
                float inset = margin;
                selectionBounds.inset(inset, inset);
                float radius = cornerRadius;
                canvas.drawRoundRect(selectionBounds,
                        radius, radius, selectionPaint);
            }

            canvas.translate(-translate, 0f);
        }

        // Restores the canvas shift made before the loop.
        canvas.translate(scrollOffset, 0f);

        // Requests another frame at once, so scrolling and springs animate continuously while a
        // player exists.
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        float wf = (float) w;
        // Long side over short side; a 1080 by 270 view gives 4.0, which d_2.t turns into
        // screenCount.
        float hr = (float) Math.max(w, h) / Math.min(w, h);

        screenCount = d_2.t(hr);

        setPatternSize(wf / screenCount);

        // Every resize starts the strip back at the first cell.
        scrollOffset = 0f;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed but ignored until a player exists.
        if (getPlayer() == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                // A new gesture stops any momentum, and the history is seeded with the down
                // position so the first move is measured from it.
                touchDownTime = System.currentTimeMillis();
                Arrays.fill(touchHistory, 0, touchHistory.length, event.getX());
                dragDistance = 0;
                scrollVelocity = 0f;
                touching = true;
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                // Positive when the finger moves left, which advances the strip.
                float dst = touchHistory[0] - event.getX();
                // Both directions add up, so a back-and-forth wiggle still stops the release from
                // counting as a tap.
                dragDistance += (int) Math.abs(dst);

                float maxScroll = patternSize * getLen();

                // Fails only when scrollOffset is both at least maxScroll and at most 0, so a
                // strip with getLen() of 0 or less, sitting at offset 0, does not drag.
                if (maxScroll > scrollOffset || scrollOffset > 0f) {

                    if (scrollOffset < 0 && dst < 0)
                        dst = dst / Math.max(-scrollOffset / 10f, 1f);
                    else if (scrollOffset > maxScroll && dst > 0)
                        dst = dst / Math.max((scrollOffset - maxScroll) / 10f, 1f);

                    scrollOffset += dst;
                }

                // Shifts the history so index 2 holds the position from two events back.
                touchHistory[2] = touchHistory[1];
                touchHistory[1] = touchHistory[0];
                touchHistory[0] = event.getX();
                break;
            }

            case MotionEvent.ACTION_UP: {

                // A tap is under 200 ms with less than a fifth of a cell of travel, under 40
                // pixels when patternSize is 200.
                if (System.currentTimeMillis() - touchDownTime < 200 && dragDistance < patternSize / 5f) {
                    boolean isActive = false;
                    Project.Pattern pad;

                    Project project2;
                    Project.PatternList track;

                    // Only taps in the upper half can arm or delete; lower-half taps always fall
                    // through to selection by position.
                    if (event.getY() < getHeight() / 2f) {
                        project2 = getProject();
                        if (project2 != null && (track = project2.patterns) != null) {
                            // The cell under the finger is (x + scrollOffset) / patternSize,
                            // passed through b_2.i with getCount().
                            pad = track.get(b_2.i((int) ((event.getX() + scrollOffset) / patternSize), getCount()));
                        } else {
                            pad = null;
                        }
                        isActive = pad != null && getSelectIndex() == pad.index;
                        if (isActive) {

                            // A second tap on the selected pattern deletes it
                            if (confirmDelete) {

                                project2 = getProject();
                                if (project2 != null) {
                                    Project.deleteSelectedPattern(project2.handle);
                                    // Refreshes the project after the native delete so the pattern
                                    // list matches.
                                    project2.update();
                                }

                                project2 = getProject();

                                // Selects the first pattern in allPatterns whose isEmpty returns
                                // true; if none does, the selection is left as the delete left it.
                                Project.Pattern[] patternArray = project2.patterns.owner.allPatterns;
                                int ia = 0;
                                int ib = patternArray.length;
                                do {
                                    if (ia >= ib) {
                                        pad = null;
                                        break;
                                    }

                                    Project.Pattern candidate;
                                    candidate = patternArray[ia];
                                    if (candidate.isEmpty()) {
                                        pad = candidate;
                                        break;
                                    }

                                    ia++;
                                } while (true);

                                if (pad != null)
                                    Project.setSelectedPattern(pad.index, project2.handle);
                                confirmDelete = false;
                            } else {
                                confirmDelete = true;
                            }
                        }
                    }

                    // Reached by taps on any other cell, by any lower-half tap, and when nothing
                    // is found under the finger.
                    if (!isActive) {
                        int index = b_2.i((int) ((event.getX() + scrollOffset) / patternSize), getCount());

                        setSelectIndex(index);
                        confirmDelete = false;
                    }
                    performClick();
                } else {

                    // A fling takes its speed from the oldest history entry and is damped past
                    // either end the same way as a drag.
                    float maxScroll = patternSize * getLen();

                    if (maxScroll > scrollOffset || scrollOffset > 0f) {
                        float vec = touchHistory[2] - event.getX();

                        if (scrollOffset < 0 && vec < 0)
                            scrollVelocity = vec / Math.max(-scrollOffset / 10f, 1f);
                        else if (scrollOffset > maxScroll && vec > 0)
                            scrollVelocity = vec / Math.max((scrollOffset - maxScroll) / 10f, 1f);
                        else
                            scrollVelocity = vec;
                    }
                }

                // Clearing touching lets onDraw's springs pull the strip back into range.
                touching = false;
                return true;
            }

            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture neither selects nor flings; the strip simply springs back.
                touching = false;
                return true;
            }
        }
        return true;
    }

}
