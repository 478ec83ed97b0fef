/*
 * Two-step refresh of a MenuActivity song list: index 0 hands a new index-1 instance to
 * runOnUiThread, and that instance calls updateList on the fragment.
 */
package app.ui;

import android.app.Activity;

import com.calnebex.zenrotro.activities.MenuActivity;

public final class MenuLoadRunnable implements Runnable {
    public static final int CASE_DELAY = 0;
    public static final int CASE_LOAD = 1;

    public final int caseIndex;
    public final MenuActivity.SongListFragment owner;

    public MenuLoadRunnable(MenuActivity.SongListFragment listFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = listFragment;
    }

    @Override
    public void run() {
        switch (caseIndex) {
            case CASE_DELAY: {
                MenuActivity.SongListFragment fragment = owner;
                Activity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached, and the refresh is then
                // dropped without notice.
                if (activity != null) {
                    activity.runOnUiThread(new MenuLoadRunnable(fragment, CASE_LOAD));
                }
                return;
            }

            // Every index except 0 lands here, so this step relies on already running on the UI
            // thread.
            default:
                owner.updateList();
                return;
        }
    }
}
