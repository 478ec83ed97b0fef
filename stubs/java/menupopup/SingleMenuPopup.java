// Stand-in for AppCompat's standard menu popup (StandardMenuPopup, package-private in AppCompat): only the members this app calls.
package menupopup;

import android.view.ViewTreeObserver;

public class SingleMenuPopup {
    public ViewTreeObserver treeObserver;

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> { };
}
