/*
 * Kotlin Function0 that builds the fragment MainActivity shows for its pack: index 0 builds a
 * PackLoadingFragment and any other index a PackDetailFragment. Both get a Bundle holding the
 * activity's packId under "pack", and the detail fragment also gets the isTutorial flag under
 * "isTutorial".
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calnebex.zenrotro.activities.MainActivity;
import com.calnebex.zenrotro.ext.AudioPlayer;

import kotlin.jvm.functions.Function0;

public final class MainFragmentFactory implements Function0 {
    public static final int CASE_0_PACK_ID = 0;
    public static final int CASE_1_TYPES = 1;

    public final int caseIndex;
    public final MainActivity activity;

    public MainFragmentFactory(MainActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case CASE_0_PACK_ID: {
                MainActivity activity = this.activity;
                AudioPlayer audioPlayerRunner = MainActivity.audioPlayer;
                // The values go in through setArguments, so the fragment can read them back after
                // the system recreates it. setArguments must run before the fragment is added.
                Fragment fragment = new MainActivity.PackLoadingFragment();
                Bundle bundle = new Bundle();
                // packId is read when invoke runs; if it is null, the key holds a null string.
                bundle.putString("pack", activity.packId);
                fragment.setArguments(bundle);
                return fragment;
            }

            default: {
                MainActivity activity = this.activity;
                AudioPlayer audioPlayerRunner = MainActivity.audioPlayer;
                Fragment fragment = new MainActivity.PackDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("pack", activity.packId);
                // Only the detail branch passes isTutorial; the loading fragment never receives
                // it.
                bundle.putBoolean("isTutorial", activity.isTutorial);
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }
}
