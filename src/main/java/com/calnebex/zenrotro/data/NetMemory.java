/*
 * Declares static native calls that open and save project files, load a pack base from Android
 * assets, and look up pattern indices and names.
 */
package com.calnebex.zenrotro.data;

import android.content.res.AssetManager;

public final class NetMemory {

    public native static void openProject(String filepath);
    public native static void saveProject(String filepath);
    public native static void openPackBase(String pack, int resource, AssetManager assets);

    public native static byte getIndexCellPattern(byte filter, byte pattern);

    public native static String getNameFromCellPattern(byte filterTrack, byte track);
    public native static String getNamePattern(byte patternIndex, byte track);
}
