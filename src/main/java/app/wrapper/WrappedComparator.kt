package app.wrapper

import app.pack.PackGroup
import com.calnebex.zenrotro.ext.PackContext

/**
 * The app's list orders; [kind] picks one. Ties give 0, so a stable sort keeps the list's order
 * for them (or app.pack.PackComparator, which wraps this, breaks them).
 */
class WrappedComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // Style groups, while premium: groups with more active packs first
        9 -> (b as PackGroup).activeCount.compareTo((a as PackGroup).activeCount)
        // New packs: the active ones (checkExpired()) first, as the group's active count expects
        10 -> (b as PackContext).checkExpired().compareTo((a as PackContext).checkExpired())
        // Search results: favourites first
        25 -> (b as PackContext).isFavorite.compareTo((a as PackContext).isFavorite)
        // Calendar badge (app.packs.ui.BannerViewHolder): the later release date first
        27 -> compareValues((b as PackContext).expiryDate, (a as PackContext).expiryDate)
        // The developer screen's pack list: by name
        else -> (a as PackContext).name.compareTo((b as PackContext).name)
    }
}
