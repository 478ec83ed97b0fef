/*
 * Drives a home screen list whose position 0 is a header (an auto-sliding banner, a search bar and
 * a stories strip with a calendar counter) and whose other positions are style rows, each hosting
 * a horizontal pack list. One PacksListAdapter per entry of ZenroTro.packsList is kept in
 * packsListAdapters and reconciled by notifyPacksList, while rows past the real styles bind a
 * shared empty adapter. Scroll events from the attached RecyclerView are forwarded to the header
 * so it can fade the search bar and shift the banner. The header holder is stored when created, so
 * the notify calls do nothing until it exists.
 */
package com.calnebex.zenrotro.adapters.recycler

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calnebex.core.CalnebexActivity
import com.calnebex.core.components.ShimmerTextView
import com.calnebex.core.ext.BounceInterpolator
import com.calnebex.core.ext.scheduleOnLifecycle
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.SearchActivity
import com.calnebex.zenrotro.adapters.pager.BannerAdapter
import com.calnebex.zenrotro.components.BannerViewPager2
import com.calnebex.zenrotro.data.PacksList
import com.calnebex.zenrotro.ext.PackContext
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.cos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StylesListAdapter : RecyclerView.Adapter<StandardViewHolder>() {

	/**
	 * Assigned in onCreateViewHolder for the header type and replaced if the header is created
	 * again; while null, the forwarding notify functions return null without acting.
	 */
	private var headerViewHolder: HeaderViewHolder? = null

	private val onScrollListener =
		object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				headerViewHolder?.onScrollListener?.onScrolled(recyclerView, dx, dy)
			}
		}

	/**
	 * Shared by every row's inner RecyclerView so pack item views can be recycled across rows.
	 */
	private val packsViewPool = RecyclerView.RecycledViewPool()
	/**
	 * Its null style marks a placeholder row: StyleViewHolder.setAdapter disables and shimmers the
	 * all button for it, and its click handler returns early.
	 */
	private val emptyPacks = PacksListAdapter(null)
	private val packsListAdapters = ZenroTro.packsList.map {
		PacksListAdapter(it)
	}.toMutableList()
	val stylesCount get() = packsListAdapters.size

	private fun isStyleNotInList(list: LinkedList<PacksList.NewStyle>, adapter: PacksListAdapter): Boolean {
		return list.none { it == adapter.style }
	}

	fun notifyBanner() =
		headerViewHolder?.notifyBanner()

	fun notifyCounter() =
		headerViewHolder?.notifyCounter()

	fun getStoriesListAdapter() =
		headerViewHolder?.getStoriesListAdapter()

	fun notifyPacksList() {
		// Adapters are reconciled only when the counts differ. Existing adapters are kept, gone
		// styles are dropped, new ones appended, then the order is sorted to match
		// ZenroTro.packsList.
		if (packsListAdapters.size != ZenroTro.packsList.size) {
			val list = LinkedList(ZenroTro.packsList)
			packsListAdapters.removeAll {
				isStyleNotInList(list, it)
			}
			val notInList = list.filter { newStyle ->
				packsListAdapters.none { it.style == newStyle }
			}
			packsListAdapters += notInList.map {
				PacksListAdapter(it)
			}
			// Sorting by index in the snapshot puts the adapters into the same order as
			// ZenroTro.packsList.
			packsListAdapters.sortBy { list.indexOf(it.style) }
		}
		packsListAdapters.forEach {
			// Elvis binds tighter than != here, so a null style or pack list compares
			// lastPacksCount with itself and skips the refresh; only adapters whose pack count
			// changed are refreshed.
			if (it.lastPacksCount != it.style?.packs?.size ?: it.lastPacksCount)
				it.notifyDataSetChanged()
		}
		notifyDataSetChanged()
	}

	fun notifyStories() =
		headerViewHolder?.notifyStories()

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		recyclerView.addOnScrollListener(onScrollListener)
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		recyclerView.removeOnScrollListener(onScrollListener)
		super.onDetachedFromRecyclerView(recyclerView)
	}

	/**
	 * Always shows at least 21 style rows plus the header: with 5 styles this gives 22 items and
	 * rows 6 to 21 bind emptyPacks, while 30 styles give 31 items.
	 */
	override fun getItemCount(): Int = stylesCount.coerceAtLeast(21) + 1

	override fun onBindViewHolder(viewHolder: StandardViewHolder, position: Int) {
		// Row positions start at 1 because the header holds 0, so position minus one indexes
		// packsListAdapters, falling back to the placeholder past its end.
		if (!isPositionHeader(position))
			(viewHolder as StyleViewHolder).setAdapter(
				packsListAdapters.getOrNull(position - 1) ?: emptyPacks
			)
	}

	override fun getItemViewType(position: Int): Int {
		return if (isPositionHeader(position)) TYPE_HEADER else TYPE_ITEM
	}

	private fun isPositionHeader(position: Int) = position == 0

	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StandardViewHolder {
		return if (viewType == TYPE_HEADER) {
			headerViewHolder = HeaderViewHolder(viewGroup)
			headerViewHolder!!
		}
		else {
			// The row layout needs the activity's safeLeft and safeRight insets, so the context
			// has to be a CalnebexActivity or this cast throws.
			val activity = viewGroup.context as CalnebexActivity
			val view = (viewGroup.context as Activity).layoutInflater.inflate(
				R.layout.style_layout, viewGroup, false
			)
			view.findViewById<LinearLayout>(R.id.style_touchable).run {
				// Adds the safe insets to the padding from the layout so row content clears the
				// screen edges.
				updatePadding(
					left = activity.safeLeft + paddingLeft,
					right = activity.safeRight + paddingRight
				)
			}
			view.findViewById<RecyclerView>(R.id.packs_list)
				.apply {
					setRecycledViewPool(packsViewPool)
					setHasFixedSize(true)
					setItemViewCacheSize(3)
					itemAnimator = null
					updatePadding(
						left = activity.safeLeft + paddingLeft,
						right = activity.safeRight + paddingRight
					)
					layoutManager = LinearLayoutManager(
						view.context,
						RecyclerView.HORIZONTAL, false
					)
				}
			StyleViewHolder(view)
		}
	}

	/**
	 * Binds one style row: the name, the horizontal pack list and the all button, with a click on
	 * the row opening a search for the style.
	 */
	class StyleViewHolder(itemView: View) : StandardViewHolder(itemView) {

		private val styleName = itemView.findViewById<TextView>(R.id.style_name)
		private val packList = itemView.findViewById<RecyclerView>(R.id.packs_list)
		private val allButton = itemView.findViewById<ShimmerTextView>(R.id.all_button)
		private var adapter: PacksListAdapter? = null

		/**
		 * On API 33 and above the fade animations are passed through ActivityOptions; below that
		 * the activity is started plainly and the transition is overridden only when the context
		 * is an Activity.
		 */
		private fun openStyleSearch(holder: StyleViewHolder, view: View) {
			val adapter = holder.adapter ?: return
			val style = adapter.style ?: return
			val context = (view.context)
			Intent(context, SearchActivity::class.java)
				.putExtra("search", style.name).let { intent ->
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						context.startActivity(intent, ActivityOptions.makeCustomAnimation(
							context, R.anim.fade_in2, R.anim.fade_out2
						).toBundle())
					}
					else {
						context.startActivity(intent)
						if (context is Activity) {
							context.overridePendingTransition(R.anim.fade_in2, R.anim.fade_out2)
						}
					}
				}
		}

		init {
			itemView.findViewById<View>(R.id.style_touchable).setOnClickListener {
				openStyleSearch(this, it)
			}
		}

		fun setAdapter(adapter: PacksListAdapter) {
			this.adapter = adapter
			val style = adapter.style
			styleName.text = style?.name
			// Rebinding the same adapter does nothing; otherwise the first bind sets it and later
			// binds swap without removing and recycling the existing views.
			if (packList.adapter != adapter) {
				if (packList.adapter == null) packList.adapter = adapter
				else packList.swapAdapter(adapter, false)
			}
			allButton.setKeepShimmer(style == null)
			allButton.isEnabled = style != null
		}
	}

	inner class HeaderViewHolder(viewGroup: ViewGroup) : StandardViewHolder(
		LayoutInflater.from(viewGroup.context).inflate(
			R.layout.home_banner_layout, viewGroup, false
		)
	) {
		private val banner : BannerViewPager2 by lazy {
			itemView.findViewById(R.id.banner)
		}
		private val searchBar : View by lazy {
			itemView.findViewById(R.id.search_bar)
		}
		private val storiesView : View by lazy {
			itemView.findViewById(R.id.stories)
		}
		private val storiesRecyclerView : RecyclerView by lazy {
			storiesView.findViewById(R.id.packs_list)
		}
		private val calendarButton : View by lazy {
			storiesView.findViewById(R.id.calendar_button)
		}
		private val calendarNotificationTextView : TextView by lazy {
			storiesView.findViewById(R.id.calendar_notification_text_view)
		}
		private val searchBarStories : TextView by lazy {
			storiesView.findViewById(R.id.search_hind)
		}

		fun getStoriesListAdapter() : StoriesListAdapter? =
			storiesRecyclerView.adapter as StoriesListAdapter?

		fun notifyBanner() =
			(banner.adapter as BannerAdapter?)?.notification(banner.context)

		// Page 1 opens with a custom transition, the other pages open plainly
		private fun openSearchPage(view: View, index: Int) {
			if (index != 1) {
				view.context.startActivity(
					Intent(view.context, SearchActivity::class.java)
						.putExtra("page", index)
				)
			}
			else {
				val context = view.context
				Intent(context, SearchActivity::class.java)
					.putExtra("page", index)
					.let { intent ->
						context.startActivity(intent, ActivityOptions.makeCustomAnimation(
							context,
							R.anim.fade_in2,
							R.anim.fade_out2
						).toBundle())
					}
			}
		}
		
		val onScrollListener : RecyclerView.OnScrollListener =
			object : RecyclerView.OnScrollListener() {
				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					onScroll()
				}
			}
		
		init {
			val pager = banner.viewPager2
			pager.setPageTransformer(BannerPageTransformer())
			pager.offscreenPageLimit = 4
			pager.adapter = BannerAdapter(pager.context)

			val slideDelay = 15000L
			// Moves the banner to the next page and schedules itself again
			val slide = object : Runnable {
				override fun run() {
					val count = pager.adapter?.itemCount ?: 0
					// The modulo wraps from the last page to the first, e.g. with 5 pages page 4
					// moves to 0; with no pages only the reschedule happens.
					if (count > 0) pager.currentItem = (pager.currentItem + 1) % count
					pager.postDelayed(this, slideDelay)
				}
			}
			pager.postDelayed(
				slide,
				slideDelay
			)
			// Clearing before posting keeps a single pending slide, and removing it on detach
			// stops sliding while the pager is off-window.
			pager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
				override fun onViewAttachedToWindow(v: View) {
					pager.removeCallbacks(slide)
					pager.postDelayed(slide, slideDelay)
				}

				override fun onViewDetachedFromWindow(v: View) {
					pager.removeCallbacks(slide)
				}
			})
			
			val openSearchPage1 = { view: View ->
				openSearchPage(view, 1)
			}

			searchBarStories.setOnClickListener(openSearchPage1)

			searchBar.setOnClickListener(openSearchPage1)

			calendarButton.setOnClickListener {
				openSearchPage(it, 0)
			}

			(calendarButton.context as? CalnebexActivity)?.let { activity ->
				calendarButton.updatePadding(
					left = activity.safeLeft + calendarButton.paddingLeft
				)
			}
			
			notifyCounter()
			
			val deltaScale = 0.2f

			// Both scale-down animators wait 500 ms, the length of the scale-up, so the badge
			// grows to 1.2 and then bounces back to 1.
			val animatorSet = AnimatorSet()
			val scaleX1 = ObjectAnimator.ofFloat(calendarNotificationTextView, "scaleX", 1f, 1f + deltaScale)
			val scaleY1 = ObjectAnimator.ofFloat(calendarNotificationTextView, "scaleY", 1f, 1f + deltaScale)
			val scaleX2 = ObjectAnimator.ofFloat(calendarNotificationTextView, "scaleX", 1f + deltaScale, 1f)
			val scaleY2 = ObjectAnimator.ofFloat(calendarNotificationTextView, "scaleY", 1f + deltaScale, 1f)

			scaleX2.interpolator = BounceInterpolator(.3, 10.0)
			scaleY2.interpolator = BounceInterpolator(.3, 10.0)

			scaleX2.startDelay = 500
			scaleY2.startDelay = 500

			animatorSet.playTogether(scaleX1, scaleY1, scaleX2, scaleY2)
			animatorSet.duration = 500
			
			// The repeating scheduled work runs on the Default dispatcher, so starting the
			// animator is switched back to Main, where Android animators must run.
			calendarNotificationTextView.post {
				calendarNotificationTextView.scheduleOnLifecycle(
					dispatcher = Dispatchers.Default,
					delayDuration = 500L,
					action = {
						withContext(Dispatchers.Main) {
							animatorSet.start()
						}
					},
					actionRepeatDelay = 2000L
				)
			}
			
			storiesView.findViewById<ImageButton>(R.id.more_button)?.apply {
				setOnClickListener {
					openSearchPage(it, 2)
				}
				(context as? CalnebexActivity)?.let { activity ->
					updatePadding(
						right = activity.safeRight + paddingRight
					)
				}
			}

			searchBarInvalidate()

			storiesRecyclerView.run {
				setScrollBarSize(0)
				layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
				adapter = StoriesListAdapter(
					ZenroTro.packsList.storiesPacksStyle
				)
				// Skips further refreshes while one is already posted
				AtomicBoolean(true).let { canRefresh ->
					val refresh = {
						if (canRefresh.getAndSet(false)) {
							// Posting coalesces bursts of change events: the flag stays false
							// until the posted refresh runs, so later events in between are
							// dropped.
							post {
								this@HeaderViewHolder.notifyStories()
								this@HeaderViewHolder.notifyCounter()
								canRefresh.set(true)
							}
						}
					}
					// The app-wide style holds the refresh only while the list is in a window, so a
					// closed screen's header is let go.
					addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
						override fun onViewAttachedToWindow(v: View) {
							ZenroTro.packsList.storiesPacksStyle.onChanged.add(refresh)
						}

						override fun onViewDetachedFromWindow(v: View) {
							ZenroTro.packsList.storiesPacksStyle.onChanged.remove(refresh)
						}
					})
				}
				setHasFixedSize(true)
			}

		}

		/**
		 * With a seen pack name, packs are ordered newest date first (ties by name) and the seen
		 * pack's index is the count of packs ahead of it, e.g. 2 when it sits third; a name not
		 * found gives -1, which notifyCounter hides. Without a seen name, futurePacksCount is
		 * used.
		 */
		private fun getCalendarNotifyCount(): Int {
			return ZenroTro.settings.seenCalendarPackName?.let { packName ->
				ZenroTro.packsList.storiesPacksStyle.packs.sortedWith(
					compareByDescending<PackContext> { it.date }.thenBy { it.name }
				).indexOfFirst {
					it.name == packName
				}
			} ?: ZenroTro.packsList.storiesPacksStyle.futurePacksCount
		}

		/**
		 * Only a count above zero shows the badge as "+N"; zero or negative hides it.
		 */
		fun notifyCounter() {
			getCalendarNotifyCount().takeIf { it > 0 }?.let { value ->
				calendarNotificationTextView.text = "+$value"
				calendarNotificationTextView.visibility = View.VISIBLE
			} ?: run {
				calendarNotificationTextView.visibility = View.GONE
			}
		}

		/**
		 * With stories packs the calendar button and search bar show and the stories hint hides;
		 * with none the reverse. onScroll then reapplies the scroll effect to the new visibility.
		 */
		private fun searchBarInvalidate() {
			if (ZenroTro.packsList.storiesPacksStyle.packs.size > 0) {
				notifyCounter()
				calendarButton.visibility = View.VISIBLE
				searchBarStories.visibility = View.GONE
				searchBar.visibility = View.VISIBLE
			}
			else {
				calendarNotificationTextView.visibility = View.GONE
				calendarButton.visibility = View.GONE
				searchBarStories.visibility = View.VISIBLE
				searchBar.visibility = View.GONE
			}
			onScroll()
		}

		fun notifyStories() {
			searchBarInvalidate()
			storiesRecyclerView.adapter?.notifyDataSetChanged()
		}
		
		/**
		 * Fades, shrinks and shifts the search bar by how far the header has scrolled off the top,
		 * in units of the bar's height plus margins. Example: size 100 and header y of -50 give
		 * diff 0.5, so alpha 0.5, scale 0.95, bar translation 25 and banner translation 50; at
		 * diff 1 the bar goes INVISIBLE, and because only GONE skips this branch it can reappear
		 * on scrolling back.
		 */
		internal fun onScroll() {
			if (searchBar.visibility != View.GONE) {
				val size = searchBar.height + ((searchBar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ((searchBar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
				val y = -itemView.y
				val diff = minOf(y / size, 1f)
				if (diff >= 1f) searchBar.visibility = View.INVISIBLE
				else {
					searchBar.alpha = 1f - diff
					val scale = 1f - 0.1f * diff
					searchBar.scaleY = scale
					searchBar.scaleX = scale
					searchBar.translationY = 0f + size * diff / 2f
					searchBar.visibility = View.VISIBLE
				}
				banner.translationY = 0f + size * diff
			} else banner.translationY = 0f
		}

		/**
		 * Pages within one page width of the centre scale to the larger of 0.9 and
		 * |cos(|position|·π)|: 1 at 0, clamped to 0.9 by 0.25, and back to 1 at ±1. Alpha maps
		 * scale 0.9 to 0.6 and scale 1 to 1, and translationX shifts a page by at most a tenth of
		 * its width; pages further out are hidden.
		 */
		private class BannerPageTransformer : ViewPager2.PageTransformer {
			override fun transformPage(view: View, position: Float) {
				val pageWidth = view.width

				when {
					position < -1f -> {
						view.alpha = 0f
					}
					position <= 1f -> {
						val scaleFactor = 0.9f.coerceAtLeast(abs(cos(abs(position) * Math.PI)).toFloat())
						val shrink = 1f - scaleFactor
						view.translationX = -position * pageWidth * shrink

						view.scaleX = scaleFactor
						view.scaleY = scaleFactor

						val minAlpha = 0.6f
						val formula = 1f - (1f - scaleFactor) / (1f - 0.9f)
						view.alpha = minAlpha + (1f - minAlpha) * formula
					}
					else -> {
						view.alpha = 0f
					}
				}
			}
		}
	}

	companion object {
		/**
		 * View types returned by getItemViewType: the header only at position 0, style rows
		 * everywhere else.
		 */
		private const val TYPE_HEADER = 0
		private const val TYPE_ITEM = 1
	}
}
