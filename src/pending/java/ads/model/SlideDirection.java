/*
 * Slide directions whose key is the lowercase last word of the constant name, so LeftRight gives
 * right and BottomTop gives top.
 */
package ads.model;

import common.KeyProvider;

// Enum for swipe direction in slide navigation
public enum SlideDirection implements KeyProvider {
    LeftRight("right"),
    TopBottom("bottom"),
    RightLeft("left"),
    BottomTop("top");

    public final String value;

    SlideDirection(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.value;
    }

}
