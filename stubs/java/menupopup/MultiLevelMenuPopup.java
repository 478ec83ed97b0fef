// Stand-in for AppCompat's cascading menu popup (CascadingMenuPopup, package-private in AppCompat): only the members this app calls.
package menupopup;

import android.view.ViewTreeObserver;

public class MultiLevelMenuPopup {
    public ViewTreeObserver treeObserver;

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> { };
}
