package com.calnebex.zenrotro.ext;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.calnebex.core.CalnebexActivity;

public final class Utils {

    /**
     * Each helper shows a short toast with the level letter in front, so "x" appears as "E: x". It
     * uses CalnebexActivity.getInstance() as the Context.
     */
    private static void showDebugToast(String s) {
        Toast.makeText(CalnebexActivity.Companion.getInstance(), "D: " + s, Toast.LENGTH_SHORT).show();
    }

    private static void showErrorToast(String s) {
        Toast.makeText(CalnebexActivity.Companion.getInstance(), "E: " + s, Toast.LENGTH_SHORT).show();
    }

    private static void showWarningToast(String s) {
        Toast.makeText(CalnebexActivity.Companion.getInstance(), "W: " + s, Toast.LENGTH_SHORT).show();
    }

    // Diagnostic output is disabled in this build; these are no-ops.
    public static void debug(@Nullable String s) {
    }

    public static void error(@Nullable String s) {
    }

    public static void warning(@Nullable String s) {
    }
}
