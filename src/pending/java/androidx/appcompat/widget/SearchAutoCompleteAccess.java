package androidx.appcompat.widget;

/** Reaches SearchView.SearchAutoComplete's package-private keyboard step for the app's posted task. */
public final class SearchAutoCompleteAccess {
    private SearchAutoCompleteAccess() {
    }

    /** Shows the soft keyboard when a request is pending, then clears the request. */
    public static void showSoftInputIfNecessary(SearchView.SearchAutoComplete view) {
        view.showSoftInputIfNecessary();
    }
}
