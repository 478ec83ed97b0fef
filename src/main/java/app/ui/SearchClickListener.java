/*
 * Click handler for SearchActivity with three actions: 0 reacts to a tap in the ad area depending
 * on premium status, 1 finishes the activity, and any other index empties the search field.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.calnebex.zenrotro.ZenroTro;
import com.calnebex.zenrotro.activities.SearchActivity;

import services.AppServices;

public final class SearchClickListener implements View.OnClickListener {
    public static final int CASE_0_AD_SEARCH = 0;
    public static final int CASE_1_BACK_BUTTON = 1;
    public static final int CASE_2_SEND_TEXT = 2;

    public final int caseIndex;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (caseIndex) {
            case CASE_0_AD_SEARCH: {
                Context context = ZenroTro.appContext;
                // Premium users have the banner hidden and nothing more happens. Otherwise a_2.z
                // is called with the activity, true and the tag "ad_search".
                if (AppServices.isPremium()) {
                    activity.hideBanner();
                    return;
                }
                io.sentry.config.a_2.z(activity, true, "ad_search");
                return;
            }

            case CASE_1_BACK_BUTTON: {
                activity.finish();
                return;
            }

            // The field's existing Editable is cleared in place rather than given a new text
            // object.
            default: {
                activity.getSearchField().getText().clear();
                return;
            }
        }
    }
}
