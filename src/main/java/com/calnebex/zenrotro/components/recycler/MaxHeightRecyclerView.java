/*
 * RecyclerView that reads android:maxHeight from its XML attributes and caps the measured height
 * to that value.
 */
package com.calnebex.zenrotro.components.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    public final int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // If the attribute is missing, the value is 0, and 0 means no cap is applied in onMeasure.
        maxHeight = typedArray.getDimensionPixelSize(0, 0);
        // The TypedArray must be recycled after reading so it can be reused.
        typedArray.recycle();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // The incoming height spec is replaced, not merged: with maxHeight 300px and a parent spec
        // of EXACTLY 500px, the list measures at most 300px.
        super.onMeasure(widthSpec, maxHeight > 0 ?
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec);
    }
}
