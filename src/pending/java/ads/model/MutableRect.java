/*
 * Mutable float rectangle that intersect() shrinks in place and isEmpty() tests. mode is fixed by
 * whichever constructor is used and affects only toString().
 */
package ads.model;

import ui.PopupWindowUtil;

/**
 * Utility data class for 2D rectangles.
 */
public final class MutableRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public final int mode;
    public MutableRect(float left, float top, float right, float bottom) {
        mode = 0;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * All four edges start at 0, so isEmpty() is true until the edges are set.
     */
    public MutableRect() {
        mode = 1;
    }

    /**
     * Keeps the larger left and top and the smaller right and bottom. Disjoint inputs give an
     * empty rectangle rather than an error: (0,0,10,10) intersected with (20,0,30,10) yields left
     * 20 and right 10.
     */
    public void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    public boolean isEmpty() {
        return left >= right || top >= bottom;
    }

    @Override
    public String toString() {
        return switch (mode) {
            default -> super.toString();
            case 1 -> {
                float f = left;
                String string = PopupWindowUtil.formatFloat(f);
                f = top;
                String string2 = PopupWindowUtil.formatFloat(f);
                f = right;
                String string3 = PopupWindowUtil.formatFloat(f);
                f = bottom;
                String string4 = PopupWindowUtil.formatFloat(f);
                yield "MutableRect(" + string + ", " + string2 + ", " + string3 + ", " + string4 + ")";
            }
        };
    }

}
