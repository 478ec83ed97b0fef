/*
 * Immutable set of layout and animation parameters: four margins, four Interpolator slots for
 * fading and sliding, and scalar values for scale, corner radius, offsets, alpha and elevation.
 * The full constructor stores every argument as given. The short constructor derives six values
 * from a bit mask and fixes the rest.
 */
package ads.model;

import animation.Interpolator;

public final class LayoutConfig {
    public final float marginLeft;
    public final float marginTop;
    public final float marginRight;
    public final float marginBottom;
    public final Interpolator fadeIn;
    public final Interpolator fadeOut;
    public final Interpolator slideIn;
    public final Interpolator slideOut;
    public final float scale;
    public final float cornerRadius;
    public final float offsetX;
    public final float offsetY;
    public final float alpha;
    public final float elevation;


    public LayoutConfig(
            float marginLeft,
            float marginTop,
            float marginRight,
            float marginBottom,
            Interpolator fadeIn,
            Interpolator fadeOut,
            Interpolator slideIn,
            Interpolator slideOut,
            float scale,
            float cornerRadius,
            float offsetX,
            float offsetY,
            float alpha,
            float elevation
    ){
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
        this.slideIn = slideIn;
        this.slideOut = slideOut;
        this.scale = scale;
        this.cornerRadius = cornerRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.alpha = alpha;
        this.elevation = elevation;
    }

    /**
     * Each set bit in defaultValue zeroes or nulls one value: 1 marginLeft, 2 marginTop, 32
     * fadeOut, 64 slideIn, 512 cornerRadius, 1024 offsetX. For example, defaultValue 33 (1 | 32)
     * gives marginLeft 0, marginTop 30, fadeOut null, slideIn kept, cornerRadius 10 and offsetX
     * -10.
     */
    public LayoutConfig(
            Interpolator fadeOut,
            Interpolator slidein,
            int defaultValue){
    // Values the mask does not control are always 0 or null here: marginRight, marginBottom,
    // fadeIn, slideOut, scale, offsetY, alpha and elevation.
    this(
            ((defaultValue & 1) != 0 ? 0f : 30f),               // marginLeft
            ((defaultValue & 2) != 0 ? 0f : 30f),               // marginTop
            0f,               // marginRight
            0f,              // marginBottom
            null,                // fadeIn
            ((defaultValue & 32) != 0 ? null : fadeOut),                // fadeOut
            ((defaultValue & 64) != 0 ? null : slidein),                // slideIn
            null,                // slideOut
            0f,                         // scale
            ((defaultValue & 512) != 0 ? 0f : 10f),            // cornerRadius
            ((defaultValue & 1024) != 0 ? 0f : -10f),            // offsetX
            0f,            // offsetY
            0f,                         // alpha
            0f                          // elevation
    );

    }
}
