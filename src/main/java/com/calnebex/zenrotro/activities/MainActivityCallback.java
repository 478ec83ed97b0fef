/*
 * Implements ActivityCallback and keeps the PackDetailFragment passed to its constructor.
 */
package com.calnebex.zenrotro.activities;

import zj.ActivityCallback;

public final class MainActivityCallback implements ActivityCallback {
    public final MainActivity.PackDetailFragment fragment;

    public MainActivityCallback(MainActivity.PackDetailFragment packDetailFragment) {
        this.fragment = packDetailFragment;
    }
}
