/*
 * Lookup from GradientType ordinal to case number, sized to GradientType.values(). Linear (0) maps
 * to 1 and Radial (1) maps to 2.
 */
package ads.model;

// Maps GradientType ordinals to switch case numbers.
public abstract class GradientTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[GradientType.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
