/*
 * Five distinct int constants numbered 0 to 4, with NO as 0.
 */
package com.calnebex.zenrotro.ext;

public class Square {

    public static final int NO = 0;
    public static final int MIN = 1;
    public static final int MAX = 2;
    public static final int WIDTH = 3;
    public static final int HEIGHT = 4;
}
