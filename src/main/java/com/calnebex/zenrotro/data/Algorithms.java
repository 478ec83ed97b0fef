/*
 * Declares three native bitmap routines: dominant-colour lookup, a blur that writes into an
 * overlay bitmap, and a glitch effect that writes into an output bitmap. The native library must
 * be loaded before any call, or the JVM throws UnsatisfiedLinkError.
 */
package com.calnebex.zenrotro.data;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class Algorithms {
    public static native int getDominantColor(@NonNull Bitmap bitmap);
    public static native void blur(@NonNull Bitmap bitmap, @NonNull Bitmap overlay, int blurRadius);
    public static native void canvasGlitch(@NonNull Bitmap input, @NonNull Bitmap output, int intensity);
}
