/*
 * Holds lookup tables that turn enum ordinals into switch case numbers. The first maps Paint.Align
 * LEFT to 1 and RIGHT to 2 and leaves every other constant at 0; the second sets slots 1 and 2 of
 * a DrawMode-sized table to 1 and 2.
 */
package app.player.view;

import android.graphics.Paint;

import modes.DrawMode;

public abstract class PaintAlignMappings {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] alignMapping = new int[Paint.Align.values().length];
        // Each store sits in its own try, so a constant missing at run time throws a
        // NoSuchFieldError that is skipped and leaves its slot at 0.
        try {
            alignMapping[Paint.Align.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignMapping[Paint.Align.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = alignMapping;

        int[] modeMapping = new int[DrawMode.values().length];
        try {
            DrawMode mode = DrawMode.Null;
            // The indices are fixed, so DrawMode needs at least three constants; a shorter enum
            // throws ArrayIndexOutOfBoundsException, which these catches do not handle.
            modeMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DrawMode mode = DrawMode.Null;
            modeMapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = modeMapping;
    }

}
