// Stand-in for Material's end-icon layout of a text field (EndCompoundLayout, newer than Material 1.4.0): only the members this app calls.
package endicon;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

public class IconLayout extends LinearLayout {
    public AccessibilityManager accessibilityManager;

    public AccessibilityManager.TouchExplorationStateChangeListener touchExplorationStateChangeListener;

    public IconLayout(Context context) {
        super(context);
    }
}
