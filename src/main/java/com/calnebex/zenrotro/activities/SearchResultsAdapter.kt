/*
 * Feeds a RecyclerView with one row per pack in the fragment's packList, plus one trailing row of
 * view type 1 that is inflated from a fixed layout and never bound. Binding a pack row moves the
 * holder's listeners from the previously shown pack to the new one and updates the remembered seen
 * pack in settings. It shows the countdown timer only on the current new pack, and only when that
 * pack passes checkExpired. Price views appear once the pack's product details holder has b set;
 * until then the row's action handler is registered on that holder.
 */
package com.calnebex.zenrotro.activities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import services.AppServices
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.Pack
import com.calnebex.zenrotro.ext.PackContext
import app.packs.ui.BaseViewHolder
import app.collections.CollectionUtil

import com.calnebex.zenrotro.R

class SearchResultsAdapter(val searchState: SearchActivity.PacksRecyclerFragment) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * The extra 1 is the trailing non-pack row, so an empty list still gives a count of 1, and
     * position packList.size maps to view type 1.
     */
    override fun getItemCount(): Int = searchState.packList.size + 1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The trailing row, and any holder that is not a SearchResultViewHolder, gets no binding.
        if (position < this.searchState.packList.size) {
            if (holder is SearchResultViewHolder) {
                val pack = this.searchState.packList[position]
                val newPacks = AppServices.packs().newPacksSort
                // With activeCount 3 the candidate is the element at index 2 of newPacks.packs; an
                // activeCount of 0 gives -1 and so no current pack.
                val lastIndex = newPacks.activeCount - 1
                // currentPack is the last of the new packs still counting down to release, or
                // null when there is none.
                val currentPack: Pack? = if (lastIndex >= 0) {
                    CollectionUtil.getOrNull(lastIndex, newPacks.packs) as PackContext?
                } else {
                    null
                }
                val actionHandler = holder.actionHandler
                val owner = holder.owner
                val packList = owner.packList
                val adapter = owner.adapter
                val minutesLabel = holder.minutesLabel
                val name = pack.name
                // Before the holder is rebound, its action handler is removed from the product
                // details holder of the pack it showed before, undoing the addition made further
                // down.
                val previousPack = holder.pack
                if (previousPack != null) {
                    val details = previousPack.billingState
                    if (details != null) {
                        val info = details.productDetailsHolder
                        if (info != null) {
                            info.c.remove(actionHandler)
                        }
                    }
                }
                // This reads the same holder.pack as above; this step removes the adapter from
                // that pack's status, matching the addition made later for the new pack.
                val boundPack = holder.pack
                if (boundPack != null) {
                    val details = boundPack.billingState
                    if (details != null) {
                        val status = details.status
                        if (status != null) {
                            status.c.remove(adapter)
                        }
                    }
                }
                // holder.pack is replaced only after both removals, since both of them read the
                // old value.
                holder.pack = pack
                // Resolve the remembered pack, falling back to a lookup by its stored name
                val settings = AppServices.settings()
                var lastPack: Pack? = settings.seenCalendarPack
                // The stored object is used only if its name still matches the stored name.
                // Otherwise the pack is looked up by name, and a null name leaves no remembered
                // pack.
                if (lastPack?.name != settings.seenCalendarPackName) {
                    val lastPackName = settings.seenCalendarPackName
                    lastPack = if (lastPackName != null) {
                        AppServices.packs().findPack(lastPackName)
                    } else {
                        null
                    }
                }
                val lastPackIndex = CollectionUtil.indexOf(packList, lastPack)
                // The remembered pack moves to this pack unless it already sits at or after this
                // pack in the owner's list. For example, if it is remembered at index 4, binding
                // index 2 keeps it and binding index 6 replaces it. A remembered pack absent from
                // the list (-1) is always replaced.
                if (!(lastPackIndex >= 0 && lastPackIndex >= packList.indexOf(pack))) {
                    val settings2 = AppServices.settings()
                    settings2.seenCalendarPack = pack
                    settings2.seenCalendarPackName = name
                }
                pack.billingState.status.c.add(adapter)
                // Both markers show only on the row whose pack is the current new pack, and only
                // if that pack passes checkExpired.
                holder.itemView.findViewById<View>(2131362161)
                    .setVisibility(
                        if (currentPack != null && currentPack.checkExpired() && currentPack == pack) {
                            android.view.View.VISIBLE
                        } else {
                            android.view.View.GONE
                        }
                    )
                holder.itemView.findViewById<View>(2131362159)
                    .setVisibility(
                        if (currentPack != null && currentPack.checkExpired() && currentPack == pack) {
                            android.view.View.VISIBLE
                        } else {
                            android.view.View.GONE
                        }
                    )
                (holder.itemView.findViewById<TextView>(2131363002)).setText(name)
                (holder.itemView.findViewById<TextView>(2131363264)).setText(pack.label)
                val packViewButton =
                    holder.itemView.findViewById<View>(2131363004) as PackViewButton
                packViewButton.haveLockImage = false
                packViewButton.pack = pack
                if (pack.checkExpired()) {
                    if (currentPack == pack) {
                        // Among packs that pass checkExpired, only the current new pack gets a
                        // visible timer; the others hide it.
                        holder.timerView().setVisibility(android.view.View.VISIBLE)
                        val timerView = holder.timerView()
                        var sb = holder.timeLabel + " "
                        val remaining = pack.getRemainingMillis()
                        if (remaining >= 0) {
                            // Remaining time shown as hours and minutes, or minutes only
                            val seconds = remaining / 1000
                            // For example, 5,430,000 ms gives 5430 s and 90 total minutes, which
                            // is 1 hour and 30 minutes, shown as 1 plus hourSuffix, then "30" with
                            // minutesLabel attached and no space. 45,000 ms gives 0 minutes and
                            // the "<1" text.
                            val totalMinutes = seconds / 60
                            val hours = totalMinutes / 60
                            val minutes = totalMinutes - (60 * hours)
                            sb += if (hours > 0) {
                                "$hours${holder.hourSuffix} ${
                                    String.format(
                                        "%02d",
                                        minutes
                                    )
                                }${minutesLabel}"
                            } else if (minutes > 0) {
                                "$minutes $minutesLabel"
                            } else {
                                "<1 $minutesLabel"
                            }
                        } else {
                            sb += "???"
                        }
                        timerView.setText(sb)
                    } else {
                        holder.timerView().setVisibility(android.view.View.GONE)
                    }
                    // While b is null, no price is shown and the action handler is added to the
                    // shown pack's details holder; the removal at the top of the next bind takes
                    // it off again.
                    if (pack.billingState.productDetailsHolder.b == null) {
                        val shownPack = holder.pack!!
                        shownPack.billingState.productDetailsHolder.c.add(actionHandler)
                        holder.infoIcon().setVisibility(android.view.View.GONE)
                        holder.infoView().setVisibility(android.view.View.GONE)
                    } else {
                        holder.infoIcon().setVisibility(android.view.View.VISIBLE)
                        holder.infoView().setVisibility(android.view.View.VISIBLE)
                        holder.infoView().setText(pack.getPriceText())
                    }
                    // The line background differs between packs that pass checkExpired and packs
                    // that do not.
                    holder.itemView.findViewById<View>(R.id.line)
                        .setBackgroundResource(2131099652)
                } else {
                    holder.timerView().setVisibility(android.view.View.GONE)
                    holder.infoIcon().setVisibility(android.view.View.GONE)
                    holder.infoView().setVisibility(android.view.View.GONE)
                    holder.itemView.findViewById<View>(R.id.line)
                        .setBackgroundResource(2131100493)
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the hash of the pack name, so two names with equal hashes share an id. The
        // trailing row always uses 0.
        return if (position < this.searchState.packList.size) this.searchState.packList[position].name.hashCode()
            .toLong() else 0
    }

    override fun getItemViewType(position: Int): Int {
        if (position < this.searchState.packList.size) {
            return 0
        }
        return 1
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        // View type 0 builds a pack row holder tied to the fragment. Any other type inflates the
        // trailing row layout into a plain holder, with attachToRoot false as RecyclerView
        // requires.
        if (i == 0) {
            return SearchResultViewHolder(searchState, viewGroup)
        }
        val inflater = LayoutInflater.from(viewGroup.context)
        return BaseViewHolder(
            inflater.inflate(2131558702, viewGroup, false)
        )
    }
}
