/*
 * Search and library screen with a search bar and a bottom navigation over four pages, each a
 * fragment swapped into one container. onCreate picks the start page from the intent. A "search"
 * extra forces page 1 and pre-fills the field; otherwise the "page" extra is used. Text typed into
 * the search field goes to the current fragment when it is a RecyclerFragment. showPage maps an
 * index to one lazily created fragment that is reused for the activity's lifetime. showFragment
 * picks a slide direction by comparing page numbers and checks the matching navigation button.
 * Every page stops the pack player on pause. The favourites and downloaded pages rebuild their
 * lists on resume.
 */
package com.calnebex.zenrotro.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseActivity
import com.google.android.gms.internal.ads.sl1
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.BottomNavigation
import com.calnebex.zenrotro.components.buttons.radio.RadioButtonNavigator
import com.calnebex.zenrotro.ext.PackContext
import fragments.PageFragment
import services.AppServices
import ui.RecyclerFragment

class SearchFavouriteActivity : BaseActivity(true) {
    companion object {
        const val DEFAULT_PAGE = 0
    }

    private val searchBar by lazy {
        findViewById<View>(R.id.search_bar).apply {
            setPadding(paddingLeft, paddingTop + statusPadding, paddingRight, paddingBottom)
        }
    }
    private val backButton by lazy {
        findViewById<View>(R.id.button_back)
    }
    val bottomNavigation by lazy {
        findViewById<BottomNavigation>(R.id.bottom_navigation)
    }
    val searchField by lazy {
        findViewById<EditText>(R.id.search_field)
    }
    val clearButton by lazy {
        findViewById<View>(R.id.button_clear)
    }

    /**
     * hideSoftInputFromWindow needs a window token, so the bottom navigation is used when no view
     * has focus.
     */
    override fun finish() {
        val view = currentFocus ?: bottomNavigation
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        super.finish()
    }

    override fun onNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // Adds the display insets on top of the layout's own padding.
        findViewById<View>(R.id.content).apply {
            setPadding(
                paddingLeft + displayPadding.left,
                paddingTop + displayPadding.top,
                paddingRight + displayPadding.right,
                paddingBottom + displayPadding.bottom
            )
        }

        val startIntentSearch = intent.extras?.getString("search")
        if (startIntentSearch == null) {
            // Bundle.getInt returns 0 for a missing key, so extras without "page" open page 0.
            // With no extras at all, no page is shown. Values outside 0..3 are ignored by
            // showPage.
            intent.extras?.getInt("page")?.also {
                showPage(it, false)
                // Page 1 is the all-packs search page, so the field gets focus and the keyboard is
                // forced open.
                if (it == 1) {
                    searchField.requestFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(searchField, InputMethodManager.SHOW_FORCED)
                }
            }
        } else {
            showPage(1, false)
        }

        backButton.setOnClickListener {
            onBackPressed()
        }

        clearButton.setOnClickListener {
            // Clearing the field fires afterTextChanged, so the current list receives an empty
            // query.
            searchField.text = null
        }

        bottomNavigation.setSelectAction {
            // The child index of the selected button is used as the page number, so the navigation
            // children must follow page order 0..3.
            showPage(bottomNavigation.indexOfChild(it))
        }

        // The keyboard follows focus: it opens when the field gains focus and closes when it loses
        // it.
        searchField.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (hasFocus)
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)
            else
                imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        searchField.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // PackListFragment is only a PageFragment, so typing while page 0 is shown filters
            // nothing.
            override fun afterTextChanged(s: Editable?) {
                (currentFragment as? RecyclerFragment)?.onSearch(s.toString())
            }

        })

        // Set after the watcher is attached and after showPage has set currentFragment, so the
        // initial query reaches the all-packs fragment.
        if (startIntentSearch != null) {
            searchField.setText(startIntentSearch)
        }
    }


    private var currentFragment: PageFragment? = null
    /**
     * Example: moving from page 3 to page 1 gives slide_in_left with slide_out_right. Moving from
     * page 1 to page 3 gives slide_in_right with slide_out_left. With no current fragment, or when
     * the page stays the same, the bottom-to-top slide is used instead.
     */
    fun showFragment(fragment: PageFragment, animate: Boolean = true) {
        supportFragmentManager.beginTransaction().apply {
            if (animate) {
                currentFragment?.let {
                    if (it.page != fragment.page) {
                        setCustomAnimations(
                            if (it.page > fragment.page)
                                R.anim.slide_in_left
                            else
                                R.anim.slide_in_right,
                            if (it.page > fragment.page)
                                R.anim.slide_out_right
                            else
                                R.anim.slide_out_left
                        )
                    } else {
                        setCustomAnimations(
                            R.anim.slide_in_bottom_10,
                            R.anim.slide_out_top_10
                        )
                    }
                } ?: run {
                    setCustomAnimations(
                        R.anim.slide_in_bottom_10,
                        R.anim.slide_out_top_10
                    )
                }
            }
            currentFragment = fragment
            Log.e("TESTTT", "fragments size: ${supportFragmentManager.fragments.size}")
            (bottomNavigation.getChildAt(fragment.page) as RadioButtonNavigator).setCheckedValue(true)
            // replace drops whichever fragment was in the container before.
            replace(R.id.container, fragment)
        }.commit()
    }

    /**
     * Each page's fragment is created on first use and reused afterwards, so its state survives
     * page switches.
     */
    private val packListFragment by lazy { PackListFragment() }
    private val allPacksFragment by lazy { AllPacksFragment() }
    private val favouritesFragment by lazy { FavouritePacksFragment() }
    private val downloadedFragment by lazy { DownloadedPacksFragment() }
    /**
     * Any page outside 0..3 shows nothing.
     */
    private fun showPage(page: Int, animate: Boolean = true) {
        when (page) {
            0 -> showFragment(packListFragment, animate)
            1 -> showFragment(allPacksFragment, animate)
            2 -> showFragment(favouritesFragment, animate)
            3 -> showFragment(downloadedFragment, animate)
        }
    }

    class PackListFragment : PageFragment(0) {

        companion object {
            const val DEFAULT_PAGE = 0
        }

        /**
         * Picking a pack closes this screen.
         */
        val onPackSelected: (PackContext) -> Unit = { requireActivity().finish() }

        /**
         * A snapshot taken when the fragment is constructed, sorted by lastPlayedTime in ascending
         * order, so the most recently played pack comes last.
         */
        val packs = AppServices.packs()
            .run {
                history
                    .list
                    .sortedBy { it.lastPlayedTime }
            }

        /**
         * Stable ids let the adapter keep item identity across data changes.
         */
        val listAdapter: PackListAdapter = PackListAdapter(this).apply {
            setHasStableIds(true)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return RecyclerView(inflater.context)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            if (view is RecyclerView) {
                view.run {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = listAdapter

                    // Scroll to the pack before the current history position, or to the end
                    val history = AppServices.packs().history
                    // Example: a history position of 3 gives index 2. If that entry is missing
                    // from the sorted snapshot, indexOf returns -1 and the list scrolls to its
                    // last item instead.
                    val index = history.position - 1
                    val current = if (index >= 0) history.list.getOrNull(index) else null
                    scrollToPosition(
                        packs.indexOf(current).takeIf { it >= 0 } ?: packs.size - 1
                    )
                }
            }
        }

        override fun onPause() {
            super.onPause()
            // Stops playback when the page leaves the foreground, as the other three pages also
            // do.
            AppServices.packPlayer().stop()
        }
    }

    class AllPacksFragment: RecyclerFragment(1) {
        /**
         * Built once when the fragment is created, from all known pack contexts passed through
         * sl1.j.
         */
        override var packs: List<PackContext> = sl1.j("", AppServices.packs()
            .contexts
            .values
            .toList())

        override fun onPause() {
            super.onPause()
            AppServices.packPlayer().stop()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
        }
    }

    class FavouritePacksFragment: RecyclerFragment(2) {
        companion object {
            const val DEFAULT_PAGE = 0
        }

        /**
         * Reloads the favourites from settings, drops names that have no pack context, and redraws
         * the whole list.
         */
        private val packsChangedListener = Runnable {
            packs = AppServices.settings().favouritePacks.mapNotNull { AppServices.packs().getPackContext(it) }
            adapter.notifyDataSetChanged()
        }

        override var packs: List<PackContext> =
            AppServices.settings().favouritePacks.mapNotNull { AppServices.packs().getPackContext(it) }

        /**
         * The listener is registered only while the fragment is resumed, so it is removed before
         * pausing.
         */
        override fun onPause() {
            AppServices.settings().favouritePacksListeners.remove(packsChangedListener)
            super.onPause()
            AppServices.packPlayer().stop()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
        }

        override fun onResume() {
            // Running the listener once picks up any favourites changed while paused, before it is
            // registered for later changes.
            packsChangedListener.run()
            AppServices.settings().favouritePacksListeners.add(packsChangedListener)
            super.onResume()
        }
    }

    class DownloadedPacksFragment: RecyclerFragment(3) {

        /**
         * Stays empty until the first onResume fills it.
         */
        override var packs: List<PackContext> = emptyList()

        override fun onPause() {
            super.onPause()
            AppServices.packPlayer().stop()
        }

        override fun onResume() {
            super.onResume()
            // Keeps only packs whose file is present on disk; packs with a null file are excluded.
            val newPacks = AppServices.packs().contexts.values.toList().filter { it.file?.exists() == true }
            // List equality skips the redraw when nothing changed, for example on every resume
            // when nothing is downloaded.
            if (packs != newPacks) {
                packs = newPacks
                adapter.notifyDataSetChanged()
            }
        }

    }
}
