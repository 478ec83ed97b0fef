/*
 * Drives the header row of the pack list. The row holds an auto-advancing promo pager, a
 * placeholder above it, a header with a count badge, a horizontal strip of packs and an
 * empty-state label. Views are resolved lazily through ViewLookup on first use. updateVisibility
 * picks the populated or the empty layout from the default pack group, then calls
 * updateBannerOffset, which fades the placeholder and slides the pager as the row scrolls;
 * HeaderScrollListener calls the same method on every scroll. refreshAdapter rebinds the strip
 * only when the group's counts differ from those its adapter cached.
 */
package app.packs.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.AnimationInterpolator
import app.identity.SwitchAdapter
import app.pack.PackComparator
import app.promo.ActionClickListener
import app.promo.PromoAdapter
import app.refresh.RefreshRunnable
import services.AppServices
import app.dispatch6.TaskRunnable
import app.wrapper.WrappedComparator
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.BannerViewPager2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/**
 * The row layout is inflated with attachToRoot false, because RecyclerView attaches item views
 * itself.
 */
class BannerViewHolder(viewGroup: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(2131558685, viewGroup, false)
) {
    private val bannerPager by lazy(ViewLookup(this, 0))

    private val placeholderView by lazy(ViewLookup(this, 1))

    private val headerView by lazy(ViewLookup(this, 2))

    private val listView by lazy(ViewLookup(this, 3))

    private val emptyView by lazy(ViewLookup(this, 4))

    private val countLabel by lazy(ViewLookup(this, 5))

    private val emptyLabel by lazy(ViewLookup(this, 6))

    /**
     * Public so the outer list's ListScrollListener can forward its scroll events to this row.
     */
    val scrollListener = HeaderScrollListener(this)

    init {
        with(getBannerPagerView().viewPager) {
            setPageTransformer(SwitchAdapter(9))
            // Keeps four pages on each side of the current one alive, so auto-advance and swipes
            // land on pages that are already built.
            offscreenPageLimit = 4
            adapter = PromoAdapter(context)
            // Starts auto-advance: DispatchRunnable kind 0 moves one page after 15 s and then
            // reposts itself with the same delay.
            postDelayed(DispatchRunnable(this, 0), 15000)
        }

        // One listener instance serves both the empty label and the placeholder, so both trigger
        // the same action.
        val actionListener = ActionClickListener(3)

        with(emptyLabel as TextView) {
            setOnClickListener(actionListener)
        }

        with(getPlaceholder()) {
            setOnClickListener(actionListener)
        }

        with(getHeader()) {
            with(emptyView as View) {
                setOnClickListener(ActionClickListener(4))
                // Only a CalnebexActivity context supplies systemInsets; its left inset is added
                // to the left padding so the view's content clears it.
                if (context is CalnebexActivity) {
                    setPadding(
                        paddingLeft + (context as CalnebexActivity).systemInsets.left,
                        paddingTop,
                        paddingRight,
                        paddingBottom
                    )
                }
            }

            with(countLabel as TextView) {
                updateCountLabel()

                // Pulse: the label scales up to 1.2 over 500 ms, and the reverse animators,
                // delayed by 500 ms, bring it back to 1.0, so the whole pulse lasts about 1 s.
                val animatorSet = AnimatorSet().also {
                    it.playTogether(
                        ObjectAnimator.ofFloat(this, "scaleX", 1.0F, 1.2F),
                        ObjectAnimator.ofFloat(this, "scaleY", 1.0F, 1.2F),
                        ObjectAnimator.ofFloat(this, "scaleX", 1.2F, 1.0F).apply {
                            interpolator = AnimationInterpolator()
                            startDelay = 500L
                        },
                        ObjectAnimator.ofFloat(this, "scaleY", 1.2F, 1.0F).apply {
                            interpolator = AnimationInterpolator()
                            startDelay = 500L
                        }
                    )
                    it.duration = 500L
                }

                // The pulse is handed to a TaskRunnable posted on the label, so it runs on a later
                // main-thread pass rather than during construction.
                post(TaskRunnable(15, this, animatorSet))
            }

            // The calendar button may be absent from the layout; when it is present, its right
            // padding takes the right system inset.
            findViewById<ImageButton?>(R.id.calendarButton)?.apply {
                setOnClickListener(ActionClickListener(5))

                if (context is CalnebexActivity) {
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight + (context as CalnebexActivity).systemInsets.right,
                        paddingBottom
                    )
                }
            }
        }

        // Sets the initial visibility before the strip is configured; updateVisibility touches
        // only the labels and the placeholder, not the list.
        updateVisibility()

        with(listView as RecyclerView) {
            setScrollBarSize(0)
            // Orientation 0 is horizontal, and the layout is not reversed.
            layoutManager = LinearLayoutManager(context, 0, false)
            adapter = PackStripAdapter(AppServices.packs().defaultStyle)
            val firstTime = AtomicBoolean(true)
            val refresh = RefreshRunnable(
                firstTime,
                this,
                this@BannerViewHolder,
                9
            )
            // The app-wide group holds the refresh only while the strip is in a window, so a
            // closed screen's holder is let go.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    AppServices.packs().defaultStyle.onChange.add(refresh)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    AppServices.packs().defaultStyle.onChange.remove(refresh)
                }
            })
            // The strip's size does not depend on its items, so item changes do not force a
            // relayout of the RecyclerView itself.
            setHasFixedSize(true)
        }
    }

    fun getBannerPagerView(): BannerViewPager2 {
        return bannerPager as BannerViewPager2
    }

    fun getPlaceholder(): View {
        return placeholderView as View
    }

    fun getHeader(): View {
        return headerView as View
    }

    /**
     * With a remembered calendar pack name, the badge shows that pack's index in the sorted list,
     * which is how many packs sort ahead of it; otherwise it shows the group's active count. A
     * missing name makes indexOfFirst return -1, and any value of 0 or less hides the badge; an
     * index of 3 shows "+3".
     */
    fun updateCountLabel() {
        val countLabel = countLabel as TextView
        val seenCalendarPackName = AppServices.settings().seenCalendarPackName
        val count = if (seenCalendarPackName != null) {
            AppServices.packs().defaultStyle.packs.sortedWith(
                PackComparator(WrappedComparator(27), 7)
            ).indexOfFirst {
                it.name == seenCalendarPackName
            }
        } else AppServices.packs().defaultStyle.activeCount

        if (count > 0) {
            countLabel.text = "+$count"
            countLabel.visibility = View.VISIBLE
        } else {
            countLabel.visibility = View.GONE
        }
    }

    /**
     * Compares the counts the strip adapter cached in its last getItemCount with the group's
     * current counts and calls notifyDataSetChanged only when one of them differs. For example, a
     * cache of 5 packs with 2 active, against 6 packs now, triggers a rebind.
     */
    fun refreshAdapter() {
        updateVisibility()

        val adapter = (listView as RecyclerView).adapter as? PackStripAdapter

        if (adapter != null && (adapter.lastItemCount != adapter.style.packs.size || adapter.featuredCount != adapter.style.activeCount || adapter.regularCount != adapter.style.packs.size - adapter.style.activeCount)) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Progress is how far the row has moved above the list top (the negation of itemView.y)
     * divided by the placeholder's height plus its vertical margins, capped at 1. Example: a
     * height of 180 with 10 px margins gives 200, and y = -50 gives 0.25. That sets alpha 0.75 and
     * scale 0.975, shifts the placeholder down 25 px and shifts the pager down 50 px. A zero
     * height gives 0.
     */
    fun updateBannerOffset() {
        val placeholderView = getPlaceholder()
        if (placeholderView.visibility != View.GONE) {
            val height =
                placeholderView.height +
                    ((placeholderView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                    ((placeholderView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

            val offset = -itemView.y
            val percents = if (height > 0) min(offset / height, 1.0f) else 0.0f

            // Once fully scrolled, the placeholder is hidden with INVISIBLE so it keeps its space,
            // and the pager still moves by the full height.
            if (percents >= 1.0f) {
                placeholderView.visibility = View.INVISIBLE
            } else {
                placeholderView.alpha = 1.0f - percents
                placeholderView.scaleX = 1.0f - percents * 0.1f
                placeholderView.scaleY = 1.0f - percents * 0.1f

                placeholderView.translationY = percents * height.toFloat() / 2

                // Restores VISIBLE after an earlier INVISIBLE when the row scrolls back.
                placeholderView.visibility = View.VISIBLE
            }

            getBannerPagerView().translationY = percents * height.toFloat()
        } else {
            // With the placeholder GONE, the pager's offset is cleared.
            getBannerPagerView().translationY = 0.0f
        }
    }

    /**
     * Whether the default group has any packs decides between the populated layout (badge,
     * emptyView, placeholder) and the empty label. updateBannerOffset runs last because it reads
     * the visibility set here: GONE clears the pager offset, and VISIBLE undoes a scroll-time
     * INVISIBLE before the offset is recomputed.
     */
    fun updateVisibility() {
        val isEmpty = AppServices.packs().defaultStyle.packs.size == 0

        if (!isEmpty) {
            updateCountLabel()

            (emptyView as View).visibility = View.VISIBLE
            (emptyLabel as TextView).visibility = View.GONE

            getPlaceholder().visibility = View.VISIBLE
        } else {
            (countLabel as TextView).visibility = View.GONE
            (emptyView as View).visibility = View.GONE
            (emptyLabel as TextView).visibility = View.VISIBLE

            getPlaceholder().visibility = View.GONE
        }

        updateBannerOffset()
    }
}
