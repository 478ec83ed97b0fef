/*
 * Supplies views and fragments of SearchActivity by mode number. Each invoke looks the item up
 * again. View modes return whatever findViewById finds, which is null if the id is absent from the
 * current layout.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.calnebex.zenrotro.R
import com.calnebex.core.components.font.AppFontButton
import com.calnebex.zenrotro.activities.SearchActivity
import com.calnebex.zenrotro.components.BottomNavigation
import services.AppServices

class SearchViewProvider: () -> Any? {

    val activity: SearchActivity
    val mode: Int

    constructor(activity: SearchActivity, mode: Int) {
        this.activity = activity
        this.mode = mode
    }

    override fun invoke(): Any? = when(mode) {
        0 -> activity.findViewById<View>(R.id.components_loading_page)
        1 -> activity.findViewById<EditText>(R.id.search_bar)
        2 -> activity.findViewById<View>(R.id.root_view)
        3 -> activity.findViewById<BottomNavigation>(R.id.navigation_bottom)
        4 -> activity.findViewById<View>(R.id.search_edit_text_terms)
        // Fragment modes reuse an instance the fragment manager already holds, such as one
        // restored after recreation. Otherwise they create a new instance, which is not added to
        // the manager here.
        5 -> activity.supportFragmentManager.fragments.filterIsInstance(
                SearchActivity.PacksRecyclerFragment::class.java).firstOrNull()
                ?: SearchActivity.PacksRecyclerFragment()
        6 -> (activity.supportFragmentManager.fragments.filterIsInstance<SearchActivity.SearchQueryFragment>()
                .firstOrNull() ?: SearchActivity.SearchQueryFragment()).apply {
                // Modes 6, 8 and 9 give the fragment the activity's navigationHelper as its view
                // pool, whether the fragment was reused or new. Mode 5 does not.
                this.setRecycledViewPool(
                    this@SearchViewProvider.activity.navigationHelper
                )
            }
        7 -> activity.findViewById<AppFontButton>(R.id.search_button_genre)
        8 -> (activity.supportFragmentManager.fragments.filterIsInstance<SearchActivity.ReleasesRecyclerFragment>()
                .firstOrNull() ?: SearchActivity.ReleasesRecyclerFragment()).apply {
                this.setRecycledViewPool(
                    this@SearchViewProvider.activity.navigationHelper
                )
            }
        9 -> (activity.supportFragmentManager.fragments.filterIsInstance<SearchActivity.PackSizeRecyclerFragment>()
                .firstOrNull() ?: SearchActivity.PackSizeRecyclerFragment()).apply {
                this.setRecycledViewPool(
                    this@SearchViewProvider.activity.navigationHelper
                )
            }
        // Any mode outside 0 to 10 falls to the else branch, which returns
        // AppServices.components().createFor(activity).
        10 -> activity.findViewById<ViewGroup>(R.id.popup_container)
        else -> AppServices.components().createFor(
                activity
            )
    }

}
