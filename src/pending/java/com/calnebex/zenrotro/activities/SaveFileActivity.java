package com.calnebex.zenrotro.activities;

import android.os.Bundle;

import base.BaseActivity;

/**
 * Adds nothing to BaseActivity and sets no layout of its own.
 */
class SaveFileActivity extends BaseActivity {
    public SaveFileActivity() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
