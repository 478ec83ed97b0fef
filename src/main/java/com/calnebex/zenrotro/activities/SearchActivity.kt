/*
 * Hosts four pack-list pages in one container, one at a time, with a bottom navigation bar that
 * selects between them. Each page fragment carries an index from 0 to 3, which sets its array slot
 * in onCreate, its navigation button position and the slide direction in showFragment. onCreate
 * picks the first page from the intent, adds it only on a fresh start, and wires the views.
 * showFragment later switches pages by hiding every other fragment and showing or adding the
 * chosen one. Playback is stopped on pause and on every page switch. onResume attaches a banner
 * unless the user is premium, and premium removes the ad area for good.
 */
package com.calnebex.zenrotro.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.internal.y_2
import com.calnebex.core.components.font.AppFontButton
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.BottomNavigation
import com.calnebex.zenrotro.components.buttons.radio.RadioButtonNavigator
import com.calnebex.zenrotro.ext.ZenroTroActivity

import ads.BannerAdapter
import app.focus.ActivityFocusListener
import app.holders.PackButtonHolder
import io.sentry.config.a_2
import app.pack.PackComparator
import services.AppServices
import app.wrapper.WrappedComparator
import app.task.TaskRunnable
import app.ui.ActivitySelectionHandler
import app.ui.PackListFragment
import app.ui.SearchAdapterRefresher
import app.ui.SearchClickListener
import app.ui.SearchLongClickListener
import tabs.SelectionBaseFragment
import util.LazyProperty

import jt.i0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SearchActivity : ZenroTroActivity(true) {

    companion object

    /** One view pool shared by the pages' pack lists. */
    val navigationHelper = RecyclerView.RecycledViewPool()
    /**
     * Nullable lookups, used only through safe calls, so a layout without these views still works.
     */
    private val searchButton: AppFontButton? by lazy { findViewById(R.id.searchButton) }
    private val adContainer: ViewGroup? by lazy { findViewById(R.id.adContainer) }

    /**
     * Set by hideBanner so the banner is destroyed and its container removed only once.
     */
    private var bannerHidden = false
    /**
     * May be null, in which case onResume shows no banner.
     */
    private val banner: BannerAdapter? by LazyProperty({
        AppServices.adManager().bannerFor(this)
    }, 1)

    val navigation: BottomNavigation by lazy { findViewById(R.id.navigation) }
    val backButton: View by lazy { findViewById(R.id.backButton) }
    val searchField: EditText by lazy { findViewById(R.id.searchField) }
    val clearButton: View by lazy { findViewById(R.id.clearButton) }
    private val randomButton: View by lazy { findViewById(R.id.randomButton) }

    /**
     * One lazily created instance per page, so showFragment can find the same object among the
     * fragment manager's fragments by equality.
     */
    val packsFragment by lazy { PacksRecyclerFragment() }
    val searchFragment by lazy { SearchQueryFragment() }
    val releasesFragment by lazy { ReleasesRecyclerFragment() }
    val packSizeFragment by lazy { PackSizeRecyclerFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // The top inset is raised to at least 30 px, so the content never sits flush with the top
        // edge.
        findViewById<ViewGroup>(R.id.content).setPadding(
            0,
            systemInsets.top.coerceAtLeast(30),
            0,
            systemInsets.bottom
        )

        // Only the horizontal insets go on the container, and the vertical ones go on the content
        // view above.
        findViewById<ViewGroup>(R.id.container).setPadding(
            systemInsets.left,
            0,
            systemInsets.right,
            0
        )

        searchButton?.setOnClickListener(SearchClickListener(this, 0))

        val search = intent.getStringExtra("search")
        // Removed so later reads of this intent no longer see the query.
        intent.removeExtra("search")

        val page: Int
        if (search == null) {
            val extras = intent.extras
            if (extras != null) {
                // getInt returns 0 when the extras lack "page", which opens the packs page. The
                // value indexes a four-item array below, so it must be 0 to 3.
                page = extras.getInt("page")
                // Page 1 is the search page, so open the keyboard right away
                if (page == 1) a_2.y(searchField)
            } else {
                page = 1
            }

            // After recreation the fragment manager restores its fragments itself, so adding again
            // here would stack a second copy.
            if (savedInstanceState == null) {
                supportFragmentManager.commit {
                    add(
                        R.id.container,
                        arrayOf<SelectionBaseFragment>(
                            packsFragment,
                            searchFragment,
                            releasesFragment,
                            packSizeFragment
                        )[page]
                    )
                }
            }
        } else page = 1

        // Navigation children must be RadioButtonNavigators in page order, because child n is the
        // button for page n.
        navigation.getChildAt(page).let { (it as RadioButtonNavigator).setCheckedValue(true) }
        backButton.setOnClickListener(SearchClickListener(this, 1))
        clearButton.setOnClickListener(SearchClickListener(this, 2))
        randomButton.setOnLongClickListener(SearchLongClickListener(this))

        navigation.selectAction = ActivitySelectionHandler(this, 1)
        searchField.onFocusChangeListener = ActivityFocusListener(this, 3)
        searchField.addTextChangedListener(SearchTextWatcher(this))

        // Set after the text watcher is attached, so the watcher receives the incoming query.
        if (search != null) searchField.setText(search)
    }

    override fun finish() {
        // Falls back to the navigation view, so a non-null view is passed when nothing has focus.
        a_2.m(currentFocus ?: navigation)
        super.finish()
    }

    /**
     * Up navigation just closes this screen rather than starting a parent activity.
     */
    override fun onNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onPause() {
        AppServices.packPlayer().stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. After the first call, hideBanner returns at once.
        if (AppServices.isPremium()) {
            hideBanner()
        } else {
            banner?.let { banner ->
                val bannerView = banner.createBannerView(this)
                // A banner view already inside adContainer is only re-shown and tracked. Otherwise
                // it is detached from any old parent, inserted as the container's first child and
                // shown. If adContainer is null and the view has no parent, both sides are null
                // and the showAndTrack branch runs.
                if (bannerView.parent != adContainer) {
                    (bannerView.parent as ViewGroup?)?.removeView(bannerView)
                    adContainer?.addView(bannerView, 0)
                    banner.show(this)
                } else {
                    banner.showAndTrack(this)
                }
            }
        }
    }

    fun hideBanner() {
        if (bannerHidden) return
        banner?.destroy()
        (adContainer?.parent as ViewGroup?)?.removeView(adContainer)
        bannerHidden = true
    }

    fun showFragment(fragment: SelectionBaseFragment) {
        AppServices.packPlayer().stop()

        val transaction = supportFragmentManager.beginTransaction()
        // The first visible SelectionBaseFragment is treated as the current page.
        val currentFragment = supportFragmentManager.fragments.firstOrNull {
            !it.isHidden && it is SelectionBaseFragment
        } as SelectionBaseFragment?

        // Slide towards the direction of the selected page, fade when it does not change
        if (currentFragment != null) {
            // Moving from index 2 to 1 uses slide_out/slide_in_reverse, and moving from 0 to 3
            // uses slide_out_reverse/slide_in. The same index or no current page fades.
            if (currentFragment.index != fragment.index)
                if (currentFragment.index > fragment.index)
                    transaction.setCustomAnimations(
                        com.calnebex.zenrotro.R.anim.slide_out,
                        com.calnebex.zenrotro.R.anim.slide_in_reverse
                    )
                else
                    transaction.setCustomAnimations(
                        com.calnebex.zenrotro.R.anim.slide_out_reverse,
                        com.calnebex.zenrotro.R.anim.slide_in
                    )
            else
                transaction.setCustomAnimations(
                    com.calnebex.zenrotro.R.anim.fade_out,
                    com.calnebex.zenrotro.R.anim.fade_in
                )
        } else {
            transaction.setCustomAnimations(
                com.calnebex.zenrotro.R.anim.fade_out,
                com.calnebex.zenrotro.R.anim.fade_in
            )
        }

        navigation.getChildAt(fragment.index).let { (it as RadioButtonNavigator).setCheckedValue(true) }

        var found = false
        // Every other fragment is hidden, page or not, so only the chosen one stays visible.
        supportFragmentManager.fragments.forEach { fren ->
            if (fren == fragment) {
                transaction.show(fragment)
                found = true
            } else transaction.hide(fren)
        }

        // A page not yet in the manager is added with its index as its tag, e.g. "1" for the
        // search page.
        if (!found) transaction.add(R.id.container, fragment, fragment.index.toString())
        transaction.commit()
    }

    /**
     * Page 0, a plain linear RecyclerView of the new-packs group, opened scrolled to the last pack
     * still counting down.
     */
    class PacksRecyclerFragment : SelectionBaseFragment(0) {
        val itemListener = SearchAdapterRefresher(this, 0)

        /**
         * The list is sorted once, when the fragment is created. Later changes to the new-packs
         * group do not re-sort it.
         */
        val packList = AppServices.packs().newPacksSort.packs
            .sortedWith(PackComparator(WrappedComparator(25), 6))

        /**
         * Stable ids are set here, before the adapter is attached to a RecyclerView, because
         * RecyclerView rejects this change once the adapter has observers.
         */
        val adapter = SearchResultsAdapter(this).apply { setHasStableIds(true) }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // A bare RecyclerView with no layout, which is what the type check in onViewCreated
            // expects.
            return RecyclerView(inflater.context)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            if(view !is RecyclerView) return

            view.layoutManager = LinearLayoutManager(context)
            view.adapter = adapter

            val searchList = AppServices.packs().newPacksSort
            // The group sorts the packs still counting down to release first and activeCount
            // counts them, so the last of them is looked up in the sorted list, e.g. activeCount
            // 3 means packs[2]. If that pack is missing or activeCount is 0, the list scrolls to
            // the last item.
            val index = searchList.activeCount - 1
            val last = (if (index >= 0) searchList.packs.getOrNull(index) else null)
                .let {
                    // The pack is found in this fragment's own sorted copy, e.g. position 7
                    // scrolls to 7. When it is absent, indexOf gives -1 and the list falls back to
                    // its last index.
                    val position = packList.indexOf(it)
                    if (position >= 0) position else null
                } ?: packList.lastIndex

            view.scrollToPosition(last)
        }
    }

    /**
     * Page 3: pack buttons show their size, and the list refreshes while resumed whenever the
     * downloaded-packs listeners fire.
     */
    class PackSizeRecyclerFragment : PackListFragment(3) {

        val refresher = TaskRunnable(this, 13)

        override fun createButtonHolder(parent: ViewGroup, viewType: Int): PackButtonHolder {
            return super.createButtonHolder(parent, viewType).apply {
                packView.showPackSize = true
            }
        }

        override fun onPause() {
            AppServices.settings().downloadedPacksListeners.remove(refresher)
            super.onPause()
        }

        override fun onResume() {
            // Runs once on resume to catch changes made while paused, then registers. The removal
            // in onPause limits callbacks to the resumed period.
            refresher.run()
            AppServices.settings().downloadedPacksListeners.add(refresher)
            super.onResume()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
        }

    }

    /**
     * Page 2: same refresh pattern as the pack-size page, but driven by the favourite-packs
     * listeners.
     */
    class ReleasesRecyclerFragment : PackListFragment(2) {

        val refresher = TaskRunnable(this, 14)

        override fun onPause() {
            AppServices.settings().favouritePacksListeners.remove(refresher)
            super.onPause()
        }

        override fun onResume() {
            refresher.run()
            AppServices.settings().favouritePacksListeners.add(refresher)
            super.onResume()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Skipped when the fragment has no activity. The scroll itself does nothing while the
            // list or its layout manager is null.
            activity?.let {
                val scrollToTop: suspend CoroutineScope.() -> Unit = {
                    recyclerView?.layoutManager?.scrollToPosition(0)
                }
                // A suspend lambda with a receiver is a Function2 on the JVM (receiver plus
                // continuation), which is why this cast holds.
                @Suppress("UNCHECKED_CAST")
                y_2.a0(it, i0_2.a, scrollToTop as Function2<Any?, Any?, Any?>)
            }
        }

    }

    /**
     * Page 1: filters packs by the text in the activity's search field, running one
     * SearchFilterTask at a time.
     */
    class SearchQueryFragment : PackListFragment(1) {

        /**
         * The text of the latest filter. It is saved under "search" and restored in onViewCreated.
         */
        var query: String? = null
        /**
         * The running filter, cancelled before each new one starts, so an older result cannot
         * replace a newer one.
         */
        var searchJob: Job? = null

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)

            outState.putString("search", query)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Saved state takes precedence, and otherwise any query already held by this instance
            // is kept.
            query = savedInstanceState?.getString("search") ?: query
            val current = query

            if (current == null) {
                // With no query, the activity's field is read, and an empty string is used when it
                // is unavailable. For an empty field, q is "", which differs from null, so a
                // filter for "" is started.
                val q = (activity as SearchActivity?)?.searchField?.text?.toString() ?: ""
                if (query != q) {
                    query = q
                    this.view?.let { fragmentView ->
                        searchJob?.cancel()
                        searchJob = a_2.t(fragmentView, i0_2.a, SearchFilterTask(this, q, null))
                    }
                }
                return
            }

            // With a known query, the filter is simply restarted for it.
            searchJob?.cancel()
            searchJob = a_2.t(view, i0_2.a, SearchFilterTask(this, current, null))
        }

    }

}
