/*
 * Back-press handler for PackDetailFragment. While the pattern adapter is playing, a back press
 * pauses it. Otherwise it finishes the host activity.
 */
package com.calnebex.zenrotro.activities;

import androidx.activity.OnBackPressedCallback;


public final class MainBackPressedCallback extends OnBackPressedCallback {
    public final MainActivity.PackDetailFragment fragment;

    public MainBackPressedCallback(MainActivity.PackDetailFragment packDetailFragment) {
        // Passing true enables the callback as soon as it is constructed.
        super(true);
        this.fragment = packDetailFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity.PackDetailFragment packDetailFragment = this.fragment;
        if (packDetailFragment.getPatternAdapter().isPlaying()) {
            packDetailFragment.getPatternAdapter().pause();
        } else {
            // requireActivity throws IllegalStateException if the fragment is no longer attached.
            packDetailFragment.requireActivity().finish();
        }
    }
}
