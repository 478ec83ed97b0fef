/*
 * A check box that paints only its button drawable, placed by the view's gravity, and that can
 * take its checked value from an external CheckState instead of its own field. Once a CheckState
 * is set, it is the source of truth: reads come from it, writes go to it, and syncNative copies
 * its value into the base class so the drawable state follows.
 */
package com.calnebex.zenrotro.components.checkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.core.widget.CompoundButtonCompat;

public class CalnebexCheckBox extends CheckBox {
    /**
     * External checked state; null means the base class's own state is used.
     */
    public CheckState onState;
    /**
     * Cached button drawable, filled on first draw and cleared when a resource id is set, so it is
     * read again.
     */
    public Drawable checkDrawable;

    public CalnebexCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        if (checkDrawable == null)
            checkDrawable = CompoundButtonCompat.getButtonDrawable(this);
        if (checkDrawable != null) {
            int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            // The relative mask keeps the layout-direction bit, so Gravity.END matches, but plain
            // Gravity.RIGHT does not and falls back to the left edge.
            int horizontalGravity = getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;

            final int height = checkDrawable.getIntrinsicHeight();
            final int width = checkDrawable.getIntrinsicWidth();

            int top = 0;
            // For example, a 100 px tall view with a 48 px drawable centred vertically gives a top
            // of 26 and a bottom of 74.
            switch (verticalGravity) {
                case Gravity.CENTER_VERTICAL:
                    top = (getHeight() - height) / 2;
                    break;
                case Gravity.BOTTOM:
                    top = getHeight() - height;
                    break;
                case Gravity.TOP:
                default:
                    break;
            }
            final int bottom = top + height;

            int left = 0;
            switch (horizontalGravity) {
                case Gravity.CENTER_HORIZONTAL:
                    left = (getWidth() - width) / 2;
                    break;
                case Gravity.END:
                    left = getWidth() - width;
                    break;
                case Gravity.START:
                default:
            }
            final int right = left + width;

            Drawable background = getBackground();
            // Keeps the background's touch feedback hotspot on the drawn drawable.
            if (background != null)
                background.setHotspotBounds(left, top, right, bottom);
            checkDrawable.setBounds(left, top, right, bottom);

            checkDrawable.draw(canvas);
        }
    }

    @Override
    public void setButtonDrawable(int resid) {
        this.checkDrawable = null;
        super.setButtonDrawable(resid);
    }

    @Override
    public void setButtonDrawable(Drawable buttonDrawable) {
        super.setButtonDrawable(buttonDrawable);
        checkDrawable = buttonDrawable;
    }

    @Override
    public void setChecked(boolean checked) {
        // When an external state exists and differs, the value is written there and then mirrored
        // into the base class. Otherwise the base class is set directly.
        if (onState != null && checked != onState.isChecked()) {
            //noinspection DataFlowIssue
            onState.setChecked(checked);
            syncNative();
        } else {
            super.setChecked(checked);
        }
    }

    @Override
    public final boolean isChecked() {
        return onState == null
                ? super.isChecked()
                : onState.isChecked();
    }

    @Override
    public final void toggle() {
        setChecked(!isChecked());
    }

    /**
     * Copies the external state into the base class only when the two differ; call it after
     * setOnState, which by itself changes no drawn state.
     */
    public final void syncNative() {
        if (isChecked() != super.isChecked()) {
            super.setChecked(isChecked());
        }
    }

    public final void setOnState(CheckState onState) {
        this.onState = onState;
    }

    public final CheckState getOnState() {
        return onState;
    }

     public interface CheckState {
         void setChecked(boolean checked);
         boolean isChecked();
     }
}
