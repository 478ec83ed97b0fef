package app.ui

import app.pages.PagesAdapter
import com.calnebex.zenrotro.activities.StoriesActivity

class StoryPackAdapter: PagesAdapter {

    /**
     * The list reference is kept, not copied. Changing it needs a matching notify call or the page
     * count goes stale.
     */
    val packs: List<*>

    constructor(activity: StoriesActivity, packs: List<*>) :
            super(activity) {
        this.packs = packs
    }

    override fun getItemCount() = packs.size

}
