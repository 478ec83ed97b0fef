/*
 * Kotlin Function0 that, on each invoke, looks up one of two PackRateActivity views by resource
 * id; index 0 selects one id and every other index the other.
 */
package app.ui;

import com.calnebex.zenrotro.activities.PackRateActivity;

import kotlin.jvm.functions.Function0;

public final class PackRateViewProvider implements Function0 {
    public static final int CASE_0_BACK_BUTTON = 0;
    public static final int CASE_1_TOP_BAR = 1;

    public final int caseIndex;
    public final PackRateActivity activity;

    public PackRateViewProvider(PackRateActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The raw findViewById result is returned, so it is null if the id is not in the current
        // content view, for example before setContentView.
        switch (caseIndex) {
            case CASE_0_BACK_BUTTON: {
                int id = PackRateActivity.NONE;
                return activity.findViewById(2131362624);
            }

            default:
                int id = PackRateActivity.NONE;
                return activity.findViewById(2131362953);
        }
    }
}
