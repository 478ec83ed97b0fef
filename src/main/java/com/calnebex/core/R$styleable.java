/*
 * Holds four public static int arrays of fixed attribute ids, with three, one, one and ten
 * entries.
 */
package com.calnebex.core;

public final class R$styleable {
    public static final int[] attrIdsTriple = {
            2130968659, 2130969530, 2130969550
    };
    public static final int[] attrIdsSingle = {
            2130969740
    };
    public static final int[] attrIdsSingleAlt = {
            2130969214
    };
    /**
     * Callers index into these arrays by position, so reordering entries changes which id each
     * index reads.
     */
    public static final int[] attrIdsTen = {
            2130969344, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798
    };
}
