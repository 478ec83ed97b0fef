/*
 * Kotlin Function0 that looks up one PackActivity view per invoke, chosen by caseIndex. Each call
 * repeats findViewById, so any caching is left to the caller.
 */
package app.ui;

import android.widget.Button;
import android.widget.FrameLayout;

import com.calnebex.zenrotro.activities.PackActivity;
import com.calnebex.zenrotro.components.buttons.LikeButton;
import com.calnebex.zenrotro.components.packview.PackViewButton;

import kotlin.jvm.functions.Function0;

public final class PackViewProvider implements Function0 {
    public static final int CASE_0_SEARCH_BUTTON = 0;
    public static final int CASE_1_LIKE_BUTTON = 1;
    public static final int CASE_2_REFRESH_BUTTON = 2;
    public static final int CASE_3_INFO_BUTTON = 3;

    public final int caseIndex;
    public final PackActivity activity;

    public PackViewProvider(PackActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            // Only this branch has a side effect: the button gets the activity itself as its click
            // listener, which requires PackActivity to be a View.OnClickListener.
            case CASE_0_SEARCH_BUTTON: {
                int id = PackActivity.NONE;
                Button btn = (Button) activity.findViewById(2131362968);
                btn.setOnClickListener(activity);
                return btn;
            }

            case CASE_1_LIKE_BUTTON:
                int likeId = PackActivity.NONE;
                // A cast throws ClassCastException if the layout holds another view class at that
                // id. A missing id gives null, and null passes the cast.
                return (LikeButton) activity.findViewById(2131362624);

            case CASE_2_REFRESH_BUTTON:
                int refreshId = PackActivity.NONE;
                return (PackViewButton) activity.findViewById(2131363004);

            // Index 3 and any value not listed return the window's content frame,
            // android.R.id.content.
            default:
                int infoId = PackActivity.NONE;
                return (FrameLayout) activity.findViewById(android.R.id.content);
        }
    }
}
