/*
 * Click handler for StoriesActivity: index 0 finishes the activity, index 1 moves its pager back
 * one page, and any other index moves it forward one page. Both page moves ask for a smooth
 * scroll.
 */
package app.ui;

import android.view.View;

import com.calnebex.zenrotro.activities.StoriesActivity;

public final class StoriesClickListener implements View.OnClickListener {
    public static final int CASE_0_FINISH = 0;
    public static final int CASE_1_PREVIOUS = 1;
    public static final int CASE_2_NEXT = 2;

    public final int caseIndex;
    public final StoriesActivity activity;

    public StoriesClickListener(StoriesActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (caseIndex) {
            case CASE_0_FINISH: {
                int id = StoriesActivity.initialIndex;
                activity.finish();
                return;
            }

            case CASE_1_PREVIOUS: {
                StoriesActivity activity = this.activity;
                int id = StoriesActivity.initialIndex;
                // The target is computed from the page currently shown; on the first page this
                // asks for item -1, and how that is handled is up to the pager.
                activity.getPager().setCurrentItem(activity.getPager().getCurrentItem() - 1, true);
                return;
            }

            default: {
                StoriesActivity activity = this.activity;
                int id = StoriesActivity.initialIndex;
                // On the last page this asks for one past the end, which is likewise left to the
                // pager's own bounds handling.
                activity.getPager().setCurrentItem(activity.getPager().getCurrentItem() + 1, true);
                return;
            }
        }
    }
}
