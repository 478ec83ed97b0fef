/*
 * Builds a lookup from ordinal to case number for a four-valued enumeration, with the array sized
 * by HashUtils.values(4). Index i holds i + 1, so ordinal 2 maps to 3. Each store is wrapped so
 * that a NoSuchFieldError is ignored.
 */
package ads.model;

import support.HashUtils;

// Maps ordinals of a four-valued int enum to switch case numbers.
public abstract class FitModeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[HashUtils.values(4).length];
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
