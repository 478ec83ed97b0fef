/*
 * Maps twenty case indices plus a fallback to views in PremiumActivity's layout and returns each
 * as an Object to a Kotlin Function0 caller. Every branch is one findViewById on the activity, so
 * the layout must already be set, and the view is fetched again on every invoke. Some branches
 * cast to a concrete widget class and others return a plain View. The cast is only a runtime
 * check, and callers still receive Object.
 */
package app.ui;

import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnebex.zenrotro.activities.PremiumActivity;
import com.calnebex.zenrotro.components.TabsLinearLayout;

import app.ui.tip.AutoSizeShimmerTextView;
import kotlin.jvm.functions.Function0;

import com.calnebex.zenrotro.R;

// Lazy view providers for PremiumActivity, selected by case index.
public final class PremiumViewProvider implements Function0 {
    /**
     * Each constant selects one branch of invoke; the view returned is fixed by the resource id
     * used in that branch.
     */
    public static final int CASE_0_PRODUCTS_LIST = 0;
    public static final int CASE_1_TITLE = 1;
    public static final int CASE_2_PROGRESS_BAR = 2;
    public static final int CASE_3_MORE_TEXT = 3;
    public static final int CASE_4_PRICE_TEXT = 4;
    public static final int CASE_5_PRODUCTS_HEADER = 5;
    public static final int CASE_6_TERMS_TEXT = 6;
    public static final int CASE_7_LINKS_TEXT = 7;
    public static final int CASE_8_RIGHT_TEXT = 8;
    public static final int CASE_9_SUBTITLE = 9;
    public static final int CASE_10_CHECKLIST_TEXT = 10;
    public static final int CASE_11_RENDER_TEXT = 11;
    public static final int CASE_12_TRIAL_TEXT = 12;
    public static final int CASE_13_SCROLL_VIEW = 13;
    public static final int CASE_14_SUBSCRIPTION_TEXT = 14;
    public static final int CASE_15_ACTION_BUTTON = 15;
    public static final int CASE_16_RESTORE_TEXT = 16;
    public static final int CASE_17_SOURCE_ACTION = 17;
    public static final int CASE_18_INITIAL_TEXT = 18;
    public static final int CASE_19_MEDIA_SKELETON = 19;

    /**
     * Set once in the constructor, so a given provider instance always performs the same lookup.
     */
    public final int caseIndex;
    public final PremiumActivity activity;

    public PremiumViewProvider(PremiumActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Indices outside 0..19 are not rejected; they fall through to the default lookup.
        switch (caseIndex) {
            case CASE_0_PRODUCTS_LIST:
                return activity.findViewById(2131363070);

            case CASE_1_TITLE:
                // R.id.title and the other symbolic ids come from the app's R class, while most
                // branches pass raw integers. To findViewById both are ordinary view ids.
                return (TextView) activity.findViewById(R.id.title);

            case CASE_2_PROGRESS_BAR:
                // The cast throws ClassCastException if the view at this id is another class; a
                // null result passes any cast.
                return (TabsLinearLayout) activity.findViewById(2131363163);

            case CASE_3_MORE_TEXT:
                return (HorizontalScrollView) activity.findViewById(2131363098);

            case CASE_4_PRICE_TEXT:
                return (AutoSizeShimmerTextView) activity.findViewById(2131363383);

            case CASE_5_PRODUCTS_HEADER:
                return (TextView) activity.findViewById(2131362878);

            case CASE_6_TERMS_TEXT:
                return (TextView) activity.findViewById(2131363400);

            case CASE_7_LINKS_TEXT:
                return (TextView) activity.findViewById(2131363384);

            case CASE_8_RIGHT_TEXT:
                return (TextView) activity.findViewById(2131362879);

            case CASE_9_SUBTITLE:
                return (TextView) activity.findViewById(2131363399);

            case CASE_10_CHECKLIST_TEXT:
                return (TextView) activity.findViewById(2131363401);

            case CASE_11_RENDER_TEXT:
                return (TextView) activity.findViewById(2131363382);

            case CASE_12_TRIAL_TEXT:
                return (TextView) activity.findViewById(2131362872);

            case CASE_13_SCROLL_VIEW:
                return (Button) activity.findViewById(2131363269);

            case CASE_14_SUBSCRIPTION_TEXT:
                // Branches without a cast, such as this one, return the view as whatever View
                // subclass the layout declares.
                return activity.findViewById(2131363190);

            case CASE_15_ACTION_BUTTON:
                return (Button) activity.findViewById(2131363105);

            case CASE_16_RESTORE_TEXT:
                return (LinearLayout) activity.findViewById(2131363067);

            case CASE_17_SOURCE_ACTION:
                return (LinearLayout) activity.findViewById(R.id.error_layout);

            case CASE_18_INITIAL_TEXT:
                return (TextView) activity.findViewById(2131362198);

            case CASE_19_MEDIA_SKELETON:
                // The progress_bar view is returned as a plain View, with no cast to a narrower
                // class.
                return activity.findViewById(R.id.progress_bar);

            default:
                return activity.findViewById(2131363071);
        }
    }
}
