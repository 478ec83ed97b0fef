/*
 * Immutable record of one touch on an ad, holding the ad view's position and size and the touched
 * point, all as ints. Equality compares all six fields and the hash combines them in declaration
 * order, so two touches are equal only when every coordinate and dimension matches.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model;

public final class AdTouch {

    /**
     * The x position of the ad view.
     */
    public final int viewPositionX;

    /**
     * The y position of the ad view.
     */
    public final int viewPositionY;

    /**
     * The height of the ad view.
     */
    public final int viewSizeHeight;


    /**
     * The width of the ad view.
     */
    public final int viewSizeWidth;

    /**
     * The x position of the touched point.
     */
    public final int touchX;

    /**
     * The y position of the touched point.
     */
    public final int touchY;

    /**
     * Height comes before width in this parameter list. Passing width then height still compiles,
     * but stores each value in the wrong field.
     */
    public AdTouch(
            int viewPositionX,
            int viewPositionY,
            int viewSizeHeight,
            int viewSizeWidth,
            int touchX,
            int touchY
    ) {
        this.viewPositionX = viewPositionX;
        this.viewPositionY = viewPositionY;
        this.viewSizeHeight = viewSizeHeight;
        this.viewSizeWidth = viewSizeWidth;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdTouch)) {
            return false;
        }
        AdTouch adTouch = (AdTouch) o;
        if (this.viewPositionX != adTouch.viewPositionX) {
            return false;
        }
        if (this.viewPositionY != adTouch.viewPositionY) {
            return false;
        }
        if (this.viewSizeHeight != adTouch.viewSizeHeight) {
            return false;
        }
        if (this.viewSizeWidth != adTouch.viewSizeWidth) {
            return false;
        }
        if (this.touchX != adTouch.touchX) {
            return false;
        }
        return this.touchY == adTouch.touchY;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash. With all fields 0 except touchY = 7 the result is 7, while
        // touchX = 7 alone gives 217, so swapped coordinates hash differently.
        int result = viewPositionX;
        result = 31 * result + viewPositionY;
        result = 31 * result + viewSizeHeight;
        result = 31 * result + viewSizeWidth;
        result = 31 * result + touchX;
        result = 31 * result + touchY;
        return result;
    }

    @Override
    public final String toString() {
        // Fields appear in constructor order, with height before width.
        return "AdTouch(viewPositionX=" + viewPositionX +
                ", viewPositionY=" + viewPositionY +
                ", viewSizeHeight=" + viewSizeHeight +
                ", viewSizeWidth=" + viewSizeWidth +
                ", touchX=" + touchX +
                ", touchY=" + touchY +
                ')';
    }

}
