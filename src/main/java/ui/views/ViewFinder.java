/*
 * Looks up one view of a ModActivity each time it is invoked, chosen by index: 0 gives adView, 1
 * gives the version TextView, and any other index gives the versionUI TextView.
 */
package ui.views;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calnebex.core.activities.ModActivity;
import com.calnebex.zenrotro.R;

import kotlin.jvm.functions.Function0;

public final class ViewFinder implements Function0 {

    public final int index;
    public final ModActivity activity;

    public ViewFinder(ModActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int viewIndex = index;
        AppCompatActivity activity = this.activity;
        // Nothing is cached, so each invoke searches the view tree again. findViewById returns
        // null when the id is not in the current layout.
        switch (viewIndex) {
            case 0:
                int i2 = ModActivity.DEFAULT_MODE;
                return activity.findViewById(R.id.adView);
            case 1:
                int i3 = ModActivity.DEFAULT_MODE;
                return (TextView) activity.findViewById(R.id.version);
            default:
                int i4 = ModActivity.DEFAULT_MODE;
                return (TextView) activity.findViewById(R.id.versionUI);
        }
    }
}
