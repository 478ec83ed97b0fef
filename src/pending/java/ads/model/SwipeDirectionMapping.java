/*
 * Lookup from SlideDirection ordinal to case number, sized to SlideDirection.values(): LeftRight
 * maps to 1, TopBottom to 2, RightLeft to 3 and BottomTop to 4. A NoSuchFieldError on any store is
 * swallowed.
 */
package ads.model;

// Maps SlideDirection ordinals to switch case numbers.
public abstract class SwipeDirectionMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[SlideDirection.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
