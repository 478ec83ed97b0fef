package com.calnebex.zenrotro.activities;

import android.os.Bundle;

import com.calnebex.zenrotro.ext.ZenroTroActivity;

/**
 * Adds nothing to ZenroTroActivity and sets no layout of its own.
 */
public class SaveFileActivity extends ZenroTroActivity {
    public SaveFileActivity() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
