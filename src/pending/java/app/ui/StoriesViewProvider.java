/*
 * Lazily supplies one view from a StoriesActivity, chosen by classId: 0 day0, 1 button, 2 pager, 3
 * progress, 4 close, 5 back, and any other value day1.
 */
package app.ui;

import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import com.smaato.sdk.R;
import com.calnebex.zenrotro.activities.StoriesActivity;

import kotlin.jvm.functions.Function0;

public final class StoriesViewProvider implements Function0 {
    public final int classId;
    /**
     * The activity's content view must be set before invoke runs, because findViewById searches
     * that layout and returns null for an id it does not contain.
     */
    public final StoriesActivity activity;

    public StoriesViewProvider(StoriesActivity storiesActivity, int classId) {
        this.classId = classId;
        this.activity = storiesActivity;
    }

    @Override
    public final Object invoke() {
        int classId = this.classId;
        StoriesActivity storiesActivity = this.activity;
        switch (classId) {
            case 0:
                int initialIndex1 = StoriesActivity.initialIndex;
                return storiesActivity.findViewById(R.id.day0);
            case 1:
                int initialIndex2 = StoriesActivity.initialIndex;
                return storiesActivity.findViewById(R.id.button);
            case 2:
                int initialIndex3 = StoriesActivity.initialIndex;
                // The cast throws ClassCastException if the view with this id is not a ViewPager2;
                // the ProgressBar cast in case 3 behaves the same way.
                return (ViewPager2) storiesActivity.findViewById(R.id.pager);
            case 3:
                int initialIndex4 = StoriesActivity.initialIndex;
                return (ProgressBar) storiesActivity.findViewById(R.id.progress);
            case 4:
                int initialIndex5 = StoriesActivity.initialIndex;
                return storiesActivity.findViewById(R.id.close);
            case 5:
                int initialIndex6 = StoriesActivity.initialIndex;
                return storiesActivity.findViewById(R.id.back);
            default:
                int initialIndex7 = StoriesActivity.initialIndex;
                return storiesActivity.findViewById(R.id.day1);
        }
    }
}
