/*
 * Exposes a native audio engine to Java through static methods for file rendering, playback,
 * metronome, recording, pad patterns, filters and minimap cells; every member except formatTime is
 * native. The synchronized setters share the lock on Audio.class, while the getters take no lock.
 * formatTime scales a duration by getPatternTime and prints it as minutes and seconds.
 */
package com.calnebex.zenrotro.data;

import com.calnebex.zenrotro.ext.IIntIntEventHandler;

public final class Audio {


    public native static void initialize();
    public native static void render(String filepath, Runnable callback, IIntIntEventHandler onProgress);
    public native static void rendermp3(String filepath, Runnable callback, IIntIntEventHandler onProgress);
    public native static void shutdown();

    public native static int getPatternIteration(float duration);
    public native static int getPatternTime();

    public native static boolean getPlayablePatternState();
    /**
     * Like the other synchronized native setters, this locks Audio.class, so it cannot overlap
     * another synchronized setter call.
     */
    public synchronized native static void setPlayablePatternState(boolean state, float offset);
    public native static float getPlayableOffset();
    public native static float getChoicePlayableOffset();

    public synchronized native static void setPlayableState(boolean state);
    public native static boolean getPlayableState();
    public native static void setPlayPatternStopAction(Runnable r);

    public synchronized native static void setMetronomeState(boolean state);
    public native static boolean getMetronomeState();

    public synchronized native static void setRecordState(boolean state);
    public native static boolean getRecordState();
    public native static boolean hasRecord();
    public synchronized native static void setRecordWithPatternState(byte i, byte delim, boolean isRecord);
    public synchronized native static void setSelectPadPattern(byte index);
    public synchronized native static void clearActivePadPattern();

    public native static void setSelectCell(byte column, byte row);

    public native static byte getIndexPattern(byte sound, byte trackIndex);

    public synchronized native static void cleanProject();

    /**
     * Widens the int and delegates to the float overload, so both overloads give the same label.
     */
    public static String formatTime(int time){
        return formatTime(time * 1f);
    }
    public static String formatTime(float time){
        // pattern time is counted in hundredths of a second
        float patternTime = time * getPatternTime();

        String mins = "";

        // The comparison is strict, so exactly 6000 hundredths stays as seconds and prints 60s,
        // not 1m 0s.
        if(patternTime > 6000){
            float m = (patternTime / 6000f);

            mins = (int) m + "m ";

            // Keeps only the remainder under a minute; for example, 12550 gives m of about 2.09,
            // so mins is 2m with 550 left, and the result is 2m 5s.
            patternTime -= 6000 * ((int) m);
        }
        // The int cast truncates, so hundredths that do not make up a full second are dropped.
        return mins + ((int) (patternTime/100f)) + "s";
    }

    public native static byte getMaxTracksCount();
    public native static byte getMaxPatternsCount();

    public native static byte getPatternCount(byte track);
    public native static void setPatternCell(int x, int y, int state);
    public native static boolean playPad(byte index);

    public native static byte filtersCount();
    public native static String getFilterName(byte filterPatter);
    public native static byte getIndexFilterPattern(byte filterPattern, byte filterSlot);
    public native static String getNameFilterPattern(byte filterPattern, byte filterSlot);
    public native static void setSelectFilter(byte filterSlot);
    public native static void setFilterPatternCell(int x, int y, int state);

    public native static boolean getMiniMapCellState(int x, int iy);

    public native static boolean getMiniMapPatternCellState(int x, int iy);
}
