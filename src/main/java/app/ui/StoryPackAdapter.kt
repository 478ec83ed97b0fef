package app.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter as PagesAdapter
import com.calnebex.zenrotro.activities.StoriesActivity
import com.calnebex.zenrotro.ext.PackContext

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

    /**
     * One pack page per story; the fragment finds its pack again by name.
     */
    override fun createFragment(position: Int): Fragment =
        PackDetailFragment().apply { setPackName((packs[position] as PackContext).name) }

}
