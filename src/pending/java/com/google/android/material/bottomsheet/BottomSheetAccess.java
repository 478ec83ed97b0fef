package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

/** Reaches BottomSheetBehavior's package-private settling members for the app's posted task. */
public final class BottomSheetAccess {
    private BottomSheetAccess() {
    }

    /** The drag helper moving the sheet, or null before the sheet is laid out. */
    public static ViewDragHelper dragHelper(BottomSheetBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }

    /** Sets the state without starting a new settle. */
    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }
}
