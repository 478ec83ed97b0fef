/*
 * RadioGroup that gives every RadioButton child a g2_2 checked-change listener built with this
 * group and 1. It also stores a ResultHandler as selectAction for later use.
 */
package com.calnebex.zenrotro.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.g2_2;

import ui.callbacks.ResultHandler;

public class BottomNavigation extends RadioGroup {
    public static final int DEFAULT_INDEX = 0;

    public ResultHandler selectAction;

    public BottomNavigation(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only RadioButton children get the listener; any other child view is added without one.
        // This hook runs for children inflated from XML as well as for those added in code.
        if (child instanceof RadioButton)
            ((RadioButton) child).setOnCheckedChangeListener(new g2_2(this, 1));
    }

    /**
     * Null is accepted, which clears any earlier handler.
     */
    public void setSelectAction(@Nullable ResultHandler selectAction) {
        this.selectAction = selectAction;
    }
}
