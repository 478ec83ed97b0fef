/*
 * Immutable grouping of a float size, an AssetSource fill and a Border; the constructor stores
 * each argument as given.
 */
package ads.model;

import style.Border;

public final class LayoutStyle {
    public final float size;
    public final AssetSource fill;

    public final Border border;


    public LayoutStyle(
            float size,
            AssetSource fill,
            Border border) {
        this.size = size;
        this.fill = fill;
        this.border = border;
    }
}
