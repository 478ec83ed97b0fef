/*
 * Hosts a grid of pack buttons with a hidden caption over it, built in code rather than inflated.
 * Assigning packs diffs the previous list against the new one with PackDiffCallback. It then posts
 * a MultiTaskRunnable carrying the diff and the new list to the view. onViewCreated sets up the
 * autofit grid and posts the same kind of update for a list that arrived while there was no view.
 * The adapter is created once per fragment and reattached to each new RecyclerView, so it keeps
 * its last list across view recreation; subclasses may override createButtonHolder to change the
 * items.
 */
package app.ui

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core2.FontHelper
import tabs.SelectionBaseFragment
import app.holders.PackButtonHolder
import app.pack2.GridSpacingDecoration
import app.dispatch5.MultiTaskRunnable
import com.calnebex.core.components.font.AppFontTextView
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.GridAutofitLayoutManager
import com.calnebex.zenrotro.ext.PackContext
import java.util.LinkedList

abstract class PackListFragment(index: Int): SelectionBaseFragment(index) {

    var recyclerView: RecyclerView? = null
    var titleView: AppFontTextView? = null
    var packs: List<PackContext?>? = null
        set(packs) {
            // The old list is copied into a LinkedList, the type PackDiffCallback takes, while a
            // null old list stays null for the callback.
            val oldPacks = field?.let { LinkedList<PackContext?>(it) }
            // The comparison uses list equality, so assigning a list with the same packs in the
            // same order computes no diff and posts nothing.
            if (oldPacks != packs) {
                field = packs
                val diff = DiffUtil.calculateDiff(
                    PackDiffCallback(
                        packs,
                        oldPacks,
                    )
                )
                // Without a view nothing is posted, and onViewCreated hands the stored list to the
                // adapter later.
                if (field == packs)
                    view?.run {
                        post(MultiTaskRunnable(diff, this@PackListFragment, packs, 25))
                    }
            }
        }

    /**
     * The pool is replaced only when it differs, and the call does nothing before onCreateView has
     * set recyclerView.
     */
    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        if (recyclerView?.recycledViewPool != recycledViewPool)
            recyclerView?.setRecycledViewPool(recycledViewPool)
    }

    /**
     * Being lazy, one adapter instance serves every view this fragment creates.
     */
    val adapter by lazy { PackListAdapter(this) }

    /**
     * The view type i is not used; every button is built the same way with square set to 2.
     */
    open fun createButtonHolder(viewGroup: ViewGroup, i: Int): PackButtonHolder {
        return PackButtonHolder(PackViewButton(viewGroup.context, null).apply {
                square = 2
            }
        )
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The RecyclerView is added first, so the caption added after it draws on top. The caption
        // starts GONE.
        return FrameLayout(inflater.context).apply {
            addView(
                RecyclerView(inflater.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    recyclerView = this
                }
            )
            addView(
                AppFontTextView(inflater.context).apply {
                    FontHelper.applyDefaultFont(this)
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                    setTextColor(Color.WHITE)
                    setText(R.string.caption_no_stickers)
                    visibility = View.GONE
                    titleView = this
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.run {
            // A fresh anonymous layout manager is made for each view. Its spans start at 1 and
            // unbounded, and then the minimum is raised to 3 below.
            layoutManager = object : GridAutofitLayoutManager(context) {}.apply {
                minSpan = 1
                maxSpan = Int.MAX_VALUE
                needsRelayout = true
                val minWidth = view.resources.getDimensionPixelSize(R.dimen.size_pack_search_item)
                // The column width is the size_pack_search_item dimension, or 48dp in pixels when
                // that dimension resolves to 0 or less; at density 2.0 that fallback is 96 px.
                val columnWidth = when {
                    minWidth > 0 -> minWidth
                    else -> {
                        val resources = view.context.resources
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            48f,
                            resources.displayMetrics
                        ).toInt()
                    }
                }
                // The width is applied and a relayout flagged only when the value changes and is
                // positive.
                if (this.columnWidth != columnWidth && columnWidth > 0) {
                    this.columnWidth = columnWidth
                    needsRelayout = true
                }
                // Overwrites the minimum span of 1 set above with 3 and flags a relayout.
                if (minSpan != 3) {
                    minSpan = 3
                    needsRelayout = true
                }
            }
            // Keeps up to 6 off-screen item views that can return without being rebound.
            setItemViewCacheSize(6)
            addItemDecoration(
                GridSpacingDecoration(
                    view.resources.getDimensionPixelSize(R.dimen.size_half_margin_common)
                )
            )
            // The adapter is attached only after the layout manager and spacing decoration are in
            // place.
            adapter = this@PackListFragment.adapter
        }
        // Packs set while there was no view are handed to the adapter now, diffed against what it
        // still holds (nothing on the first view, the last list after the view is recreated).
        packs?.takeIf { it != adapter.packs }?.let {
            // The diff is computed now, on the thread running onViewCreated, but it reaches the
            // adapter only when the posted runnable runs.
            view.post(
                MultiTaskRunnable(
                    DiffUtil.calculateDiff(PackDiffCallback(it, adapter.packs?.let { old -> LinkedList<PackContext?>(old) })),
                    this@PackListFragment,
                    it,
                    25
                )
            )
        }
    }
}
