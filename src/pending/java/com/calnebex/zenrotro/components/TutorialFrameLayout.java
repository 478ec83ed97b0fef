/*
 * A full-screen tutorial host that stacks four layers (content, overlay, hint layer and hint
 * container) and sends every child and padding value given to it afterwards into the content
 * layer. A StepManager holds an ordered list of Step objects and an index. Steps declare drawing
 * and touch handling and call next() to advance. Each index change clears the overlay layer and
 * invalidates the content and overlay layers so they redraw. Hints are HintViews placed in the
 * hint container with a pop-in animation and an optional timed fade-out, and optional safe padding
 * adds the screen insets to the content layer's padding.
 */
package com.calnebex.zenrotro.components;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import collections.CollectionUtils;

import com.calnebex.zenrotro.ZenroTro;
import com.calnebex.zenrotro.R;

import display.ScreenInsets;

import j1.p_2;

import res.Styleables;

import tutorial.HintContainer;
import tutorial.HintView;
import tutorial.TutorialContentLayout;
import tutorial.TutorialOverlayLayout;

import java.util.List;

/**
 * Layer order matters: a FrameLayout draws later children above earlier ones, so the hint
 * container, added last, sits on top of the content, overlay and hint layers.
 */
public final class TutorialFrameLayout extends FrameLayout {

    public final TutorialContentLayout contentLayer;
    public final TutorialOverlayLayout overlayLayer;
    public final FrameLayout hintLayer;
    public final HintContainer hintContainer;

    public static final int NONE = 0;

    /**
     * True while the screen insets are included in the padding; setSafePadding checks it so the
     * insets are added or removed only once.
     */
    public boolean safePadding;
    // While set, added children and padding are forwarded to the content layer.
    public boolean redirectViews;

    /**
     * Current step sequence, or null when no tutorial runs; replace it through setTutorialSteps so
     * the old manager is reset and the layers redraw.
     */
    public StepManager tutorialSteps;

    public final StepManager getTutorialSteps() {
        return tutorialSteps;
    }

    /**
     * The outgoing manager is reset first, which empties the hint layer and moves its index past
     * the last step. The new one is then stored and given its onAttached hook, and passing null
     * simply ends the tutorial.
     */
    public final void setTutorialSteps(StepManager steps) {
        if (tutorialSteps != null)
            tutorialSteps.reset();
        tutorialSteps = steps;
        if (steps != null)
            steps.onAttached();

        contentLayer.invalidate();
        overlayLayer.invalidate();
    }

    public final void setStep(Step step) {
        // Wraps a single step in a one-element list; the new manager starts at index 0, so that
        // step is current at once.
        setTutorialSteps(new StepManager(this, CollectionUtils.listOf(step)));
    }

    public final void setSteps(List<? extends Step> steps) {
        setTutorialSteps(new StepManager(this, steps));
    }

    /**
     * Adds the current screen insets to, or removes them from, whatever padding is already set, so
     * XML padding is kept. For example, a left padding of 16 with a left inset of 24 becomes 40,
     * and turning it off again gives 16. Because the padding getters and setPadding are
     * redirected, this changes the content layer's padding once the constructor has set
     * redirectViews.
     */
    private void setSafePadding(boolean state) {
        if (safePadding == state)
            return;

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        if (state) {
            paddingLeft += ScreenInsets.getLeftInset();
            paddingTop += ScreenInsets.getTopInset();
            paddingRight += ScreenInsets.insets.getValue().right;
            paddingBottom += ScreenInsets.insets.getValue().bottom;

        } else {
            paddingLeft -= ScreenInsets.getLeftInset();
            paddingTop -= ScreenInsets.getTopInset();
            paddingRight -= ScreenInsets.insets.getValue().right;
            paddingBottom -= ScreenInsets.insets.getValue().bottom;
        }

        // noinspection DataFlowIssue
        setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom
        );

        safePadding = state;
    }

    public TutorialFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layers are added with super.addView while redirectViews is still false, so they
        // become direct children of this frame and not of the content layer.
        contentLayer = new TutorialContentLayout(this, getContext());
        overlayLayer = new TutorialOverlayLayout(this, getContext());
        hintLayer = new FrameLayout(getContext());
        hintContainer = new HintContainer(getContext());

        super.addView(contentLayer, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ));
        super.addView(overlayLayer, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ));
        super.addView(hintLayer, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ));
        super.addView(hintContainer, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ));
        // From here on, children added by inflation or by code go to the content layer.
        redirectViews = true;
        // Moves the padding read from XML onto the content layer, then clears this frame's own
        // padding so the layers fill it edge to edge.
        setPadding(
                super.getPaddingLeft(),
                super.getPaddingTop(),
                super.getPaddingRight(),
                super.getPaddingBottom()
        );
        super.setPadding(0, 0, 0, 0);

        if (attrs != null) {
            // Safe padding defaults to true when the attribute is absent from the set; with no
            // attribute set at all, safePadding stays false and no insets are added.
            TypedArray arr = getContext().obtainStyledAttributes(attrs, Styleables.TUTORIAL_FRAME_LAYOUT, 0, 0);
            setSafePadding(arr.getBoolean(0, true));
            arr.recycle();
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Each addView overload forwards to the same overload on the content layer while
        // redirectViews is set.
        if (redirectViews)
            contentLayer.addView(child, params);
        else
            super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (redirectViews)
            contentLayer.addView(child, index, params);
        else
            super.addView(child, index, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (redirectViews)
            contentLayer.addView(child, width, height);
        else
            super.addView(child, width, height);
    }

    @Override
    public void addView(View child, int index) {
        if (redirectViews)
            contentLayer.addView(child, index);
        else
            super.addView(child, index);
    }

    @Override
    public void addView(View child) {
        if (redirectViews)
            contentLayer.addView(child);
        else
            super.addView(child);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding is redirected the same way, and the getters below read from whichever view
        // receives it, so setSafePadding reads back the same padding it writes.
        if (redirectViews) {
            contentLayer.setPadding(left, top, right, bottom);
        } else {
            super.setPadding(left, top, right, bottom);
        }
    }

    public int getPaddingLeft() {
        return redirectViews
                ? contentLayer.getPaddingLeft()
                : super.getPaddingLeft();
    }

    public int getPaddingTop() {
        return redirectViews
                ? contentLayer.getPaddingTop()
                : super.getPaddingTop();
    }

    public int getPaddingRight() {
        return redirectViews
                ? contentLayer.getPaddingRight()
                : super.getPaddingRight();
    }

    public int getPaddingBottom() {
        return redirectViews
                ? contentLayer.getPaddingBottom()
                : super.getPaddingBottom();
    }

    public int getPaddingStart() {
        return redirectViews
                ? contentLayer.getPaddingStart()
                : super.getPaddingStart();
    }

    public int getPaddingEnd() {
        return redirectViews
                ? contentLayer.getPaddingEnd()
                : super.getPaddingEnd();
    }

    /**
     * Builds a hint anchored to a view at the given pivot, with 20 px padding on every side, shows
     * it through animateIn and returns it. A positive animationDelay makes it fade out after that
     * many milliseconds, while zero keeps it shown.
     */
    public final HintView addHint(
            @StringRes int text,
            View view,
            HintView.Pivot pivot,
            long animationDelay
    ) {
        Context context = getContext();

        HintView hint = new HintView(context);
        hint.setPivot(pivot);
        hint.setView(view);
        hint.setPadding(20, 20, 20, 20);
        hint.setText(text);
        animateIn(hint, animationDelay);
        return hint;
    }


    /**
     * Static variant that places the hint at a fixed point instead of next to a view; it passes a
     * delay of 0, so the hint never fades out on its own.
     */
    public static HintView addHintAt(
            TutorialFrameLayout layout,
            @StringRes int text,
            Point pos,
            HintView.Pivot pivot
    ) {
        Context context = layout.getContext();

        HintView hint = new HintView(context);
        hint.setPivot(pivot);
        hint.setPosition(pos);
        hint.setPadding(20, 20, 20, 20);
        hint.setText(text);
        layout.animateIn(hint, 0);
        return hint;
    }

    /**
     * Null when no manager is set or when its index lies outside the step list.
     */
    private Step getStep() {
        StepManager curr = tutorialSteps;
        return curr != null
                ? curr.currentStep()
                : null;
    }

    /**
     * The hint starts invisible at its hiddenScale and grows to full size over 600 ms; the
     * overshoot interpolator carries the scale briefly past 1 before it settles.
     */
    public final void animateIn(HintView hint, long animationDelay) {
        hint.setScaleX(hint.hiddenScale);
        hint.setScaleY(hint.hiddenScale);
        hint.setAlpha(0f);

        ViewPropertyAnimator prop = hint.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(600)
                .setInterpolator(new OvershootInterpolator());
        prop.start();

        hint.getOnDisposeAction().add(
                new p_2(3, this, hint)
        );

        hintContainer.addView(hint, new MarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        ));

        // With a positive delay, the hint's dispose action runs first, and then the hint shrinks
        // back to hiddenScale and fades to transparent over 400 ms.
        if (animationDelay > 0)
            postDelayed(() -> {
                hint.onDispose();
                ViewPropertyAnimator prop2 = hint.animate()
                        .alpha(0f)
                        .scaleX(hint.hiddenScale)
                        .scaleY(hint.hiddenScale)
                        .setDuration(400);
                prop2.start();
            }, animationDelay);
    }

    /**
     * Base for one tutorial screen: subclasses handle touches and drawing, use the shared paints,
     * and call next() when done.
     */
    public abstract static class Step {
        public final Paint fillPaint;
        public final Paint strokePaint;
        public final TutorialFrameLayout frameLayout;

        public Step(TutorialFrameLayout frameLayout) {
            this.frameLayout = frameLayout;

            // Sizes come from the frame width at construction time, so a 720 px frame gives a text
            // size of 40 and a fill stroke width of 36. Before layout the width is 0, which makes
            // every size 0.
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            fill.setColor(Color.WHITE);
            fill.setTextSize(getFrameWidth() / 18f);
            fill.setTypeface(ZenroTro.fonts.getTypeface());
            fill.setStrokeWidth(getFrameWidth() / 20f);
            fill.setTextAlign(Paint.Align.CENTER);
            fillPaint = fill;

            // The outline paint uses the primary colour at alpha 130 of 255, with a stroke width
            // of width/38, about 19 px on a 720 px frame.
            Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            stroke.setColor(ContextCompat.getColor(getContext(), R.color.Primary));
            stroke.setStrokeCap(Paint.Cap.ROUND);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(getFrameWidth() / 38f);
            stroke.setAlpha(130);
            stroke.setTextSize(getFrameWidth() / 18f);
            stroke.setTypeface(ZenroTro.fonts.getTypeface());
            stroke.setTextAlign(Paint.Align.CENTER);
            strokePaint = stroke;
        }

        public abstract void onTouch(MotionEvent e);

        public abstract void draw(Canvas canvas);

        /**
         * Draws the stroke first and the fill over it, so the coloured outline shows only around
         * the white glyphs.
         */
        public final void drawText(Canvas canvas, String text, float x, float y) {
            canvas.drawText(text, x, y, strokePaint);
            canvas.drawText(text, x, y, fillPaint);
        }

        public final float getTextSize() {
            return fillPaint.getTextSize();
        }

        /**
         * Returns the frame's current width, which is 0 until the frame has been laid out.
         */
        public final int getFrameWidth() {
            return frameLayout.getWidth();
        }

        public final Context getContext() {
            Context context =  frameLayout.getContext();
            return context;
        }

        public final Resources getResources() {
            Resources resources = frameLayout.getResources();
            return resources;
        }

        /**
         * Advances the frame's current manager, which is not necessarily the one holding this
         * step. Past the last step currentStep() returns null, and with no manager nothing
         * happens.
         */
        public final void next() {
            StepManager step = frameLayout.getTutorialSteps();
            if (step != null)
                step.setIndex(step.index + 1);
        }
    }

    public static class StepManager {
        public final List<Step> steps;
        public final TutorialFrameLayout frameLayout;
        public int index;

        public StepManager(TutorialFrameLayout frameLayout, List<? extends Step> steps) {
            this.frameLayout = frameLayout;
            // The list is kept by reference, not copied, so later changes to it change the
            // sequence.
            this.steps = (List<Step>) steps;
        }

        /**
         * Hook run by setTutorialSteps once this manager becomes active; it is empty here, for
         * subclasses to fill.
         */
        public void onAttached() {}

        /**
         * Ends the sequence by moving the index to steps.size(), one past the last step, so
         * currentStep() returns null; the hint layer is emptied first.
         */
        public final void reset() {
            frameLayout.hintLayer.removeAllViews();
            setIndex(steps.size());

            frameLayout.contentLayer.invalidate();
            frameLayout.overlayLayer.invalidate();
        }

        /**
         * The bounds check covers negative values too, so any out-of-range index yields null
         * instead of throwing.
         */
        public final Step currentStep() {
            if (index >= 0 && index < steps.size())
                return steps.get(index);
            else
                return null;
        }

        /**
         * On a real change, the outgoing step's frame has its overlay children removed before the
         * index moves. Both layers are invalidated even when the index is unchanged, so setIndex
         * with the same index forces a redraw.
         */
        public final void setIndex(int index) {
            if (this.index != index) {
                Step currentStep = currentStep();
                if (currentStep != null) {
                    currentStep.frameLayout.overlayLayer.removeAllViews();
                }
                this.index = index;
                currentStep();
            }
            frameLayout.contentLayer.invalidate();
            frameLayout.overlayLayer.invalidate();
        }
    }
}
