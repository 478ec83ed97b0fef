/*
 * Defers notifyDataSetChanged on a SearchActivity packs list: index 0 posts an index-1 copy to the
 * fragment's root view, and index 1 tells the adapter its data has changed.
 */
package app.ui;

import android.view.View;

import com.calnebex.zenrotro.activities.SearchActivity;

public final class SearchAdapterRefresher implements Runnable {
    public static final int CASE_0_POST = 0;
    public static final int CASE_1_NOTIFY = 1;

    public final int caseIndex;
    public final SearchActivity.PacksRecyclerFragment owner;

    public SearchAdapterRefresher(SearchActivity.PacksRecyclerFragment owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (caseIndex) {
            case CASE_0_POST: {
                SearchActivity.PacksRecyclerFragment fragment = owner;
                View rootView = fragment.getView();
                // getView is null before the fragment's view is created and after it is destroyed;
                // the refresh is then skipped.
                if (rootView != null) {
                    // View.post queues the step on the UI thread, where it runs after the message
                    // that is currently being handled.
                    rootView.post(new SearchAdapterRefresher(fragment, CASE_1_NOTIFY));
                }
                return;
            }

            default:
                owner.getAdapter().notifyDataSetChanged();
                return;
        }
    }
}
