/*
 * Builds a two-colour GradientDrawable for the scroll picker that fades from fully transparent
 * (colour 0) to a colour resource read through the recycler's context. Variant 0 runs right to
 * left and any other variant left to right. Context.getColor(int) needs API level 23 or later.
 */
package app.player.view;

import android.graphics.drawable.GradientDrawable;

import com.calnebex.zenrotro.components.ScrollPickerRecycler;

import kotlin.jvm.functions.Function0;

public final class EdgeGradientProvider implements Function0 {

    public final int variant;
    public final ScrollPickerRecycler recycler;

    public EdgeGradientProvider(ScrollPickerRecycler recycler, int variant) {

        this.variant = variant;
        this.recycler = recycler;

    }

    @Override
    public final Object invoke() {

        switch (variant) {

            case 0:

                int j = ScrollPickerRecycler.defaultCount;
                ScrollPickerRecycler view = recycler;

                // The first colour sits at the start of the orientation, so RIGHT_LEFT puts
                // transparency at the right edge and the resource colour at the left.
                return new GradientDrawable(

                    GradientDrawable.Orientation.RIGHT_LEFT,
                    new int[]{0, view.getContext().getColor(2131099663)}
                );

            default:

                int i = ScrollPickerRecycler.defaultCount;
                ScrollPickerRecycler view1 = recycler;

                // Same colours the other way round: transparent at the left, resource colour at
                // the right.
                return new GradientDrawable(

                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0, view1.getContext().getColor(2131099663)}
                );

        }

    }

}
