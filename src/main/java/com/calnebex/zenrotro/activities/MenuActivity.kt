/*
 * Hosts three tab fragments (song list at index 0, selection at 1, home at 2) in one container and
 * switches between them through showFragment, which also checks the bottom navigation child at the
 * fragment's index. The activity ties the banner, splash, pack player and network callback to its
 * resume/pause cycle, and offers a crash report snackbar when launched with a crash_file extra.
 * Hint popups come from refreshTutorial, which runs on window focus and again through
 * startDelayRefreshTutorial retries, gated by settings flags and the time since
 * BasePopup.lastDismissTime. The selection tab imports picked audio through the activity's
 * audioPicker, and the song list tab rebuilds its per-group adapters whenever the pack store fires
 * its update callback.
 */
package com.calnebex.zenrotro.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.d1_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.u_2
import androidx.viewpager2.widget.ViewPager2
import com.facebook.internal.y_2
import com.google.android.material.snackbar.Snackbar
import com.calnebex.zenrotro.R
import com.calnebex.core.CalnebexActivity
import com.calnebex.core.components.font.AppFontButton
import com.calnebex.zenrotro.components.BottomNavigation
import com.calnebex.zenrotro.components.buttons.radio.RadioButtonNavigator
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.calnebex.zenrotro.ext.copyCrashReport
import com.smaato.sdk.core.ui.a_2 as HomeItemClickListener
import io.bidmachine.h1_2
import ads.BannerAdapter
import app.packs.ui.PackListAdapter
import app.packs.ui.RecyclerAdapter
import app.packs.ui.SelectablePackAdapter
import app.billing.PurchaseGroup
import app.pack.PackGroup
import billing.PurchaseListener
import app.core2.LazyValue
import app.dispatch2.AdCallbackAdapter
import app.popup.BasePopup
import app.popup.CustomViewPopup
import app.popup.PulsePopup
import app.promo.PromoAdapter
import app.ui.MenuViewLookup
import app.ui.MenuViewProvider
import com.google.android.play.core.review.ReviewManagerFactory
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.io.File
import services.AppServices
import tabs.SelectionBaseFragment
import app.ui.NetworkStateCallback
import app.ui.PackDiffCallback
import app.ui.ActivitySelectionHandler
import app.ui.MenuLoadRunnable
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Implements PurchaseListener only formally: onStateChanged ignores every purchase group change.
 */
class MenuActivity : ZenroTroActivity(true), PurchaseListener {

    /**
     * Looked up lazily, so the first access must come after setContentView in onCreate; a null
     * found earlier would stay cached.
     */
    val menuButton by lazy { findViewById<AppFontButton?>(R.id.btn_menu) }
    /**
     * Removed from its parent once by removeSplash; later accesses still return the detached view.
     */
    private val splashView by lazy { findViewById<ViewGroup?>(R.id.menu_splash) }
    private val rootView by lazy { findViewById<ViewGroup?>(R.id.root) }

    /**
     * May be null when the ad manager gives no banner; onPause hides it and removeSplash destroys
     * it.
     */
    val banner: BannerAdapter? by lazy { AppServices.adManager().bannerFor(this) }
    /**
     * One instance is needed so the callback that onResume registers is the same one onPause
     * unregisters.
     */
    private val networkCallback by lazy { NetworkStateCallback(this) }

    /**
     * The three fragments below are created on first access and added to the container in onCreate
     * only on a fresh start.
     */
    val listFragment by lazy { SongListFragment() }
    val selectFragment by lazy { SelectionFragment() }
    val homeFragment by lazy { HomeFragment() }

    private val fragmentContainer by lazy { findViewById<ViewGroup>(R.id.container) }
    val bottomNavigation by lazy { findViewById<BottomNavigation>(R.id.bottom_navigation) }
    private val homeButton by lazy { findViewById<RadioButton>(R.id.button_home) }
    /**
     * Held as a Lazy object rather than a delegate, so callers read overlayButton.value.
     */
    val overlayButton = lazy { findViewById<View>(R.id.overlay) }
    /**
     * A getter, not a cached lookup, so it returns null whenever the view is not in the current
     * hierarchy.
     */
    private val favouriteButton: View? get() = findViewById(R.id.fav_button)
    // The hints, set up by MenuViewProvider (text, anchor, placement); its speed-control hint
    // (kind 2) anchors at a radio button, which overlayButton is not in this layout.
    private val nativeAdPopup by lazy { MenuViewProvider(this, 1)() as CustomViewPopup }
    /**
     * Built directly rather than through MenuViewProvider; only the speed-control branch of
     * refreshTutorial refreshes it.
     */
    private val customPopupHint by lazy { CustomViewPopup(this) }
    val customPopupTab by lazy { MenuViewProvider(this, 3)() as CustomViewPopup }
    val pulsePopup by lazy { MenuViewProvider(this, 4)() as PulsePopup }
    private val popupHint by lazy { MenuViewProvider(this, 5)() as CustomViewPopup }
    private val cardAdPopup by lazy { MenuViewProvider(this, 6)() as PulsePopup }

    /**
     * Used by the pack-click hint both as the minimum time since the last dismiss and as its retry
     * delay.
     */
    private val refreshDelayMs = 1000L
    /**
     * Holds the one pending delayed refresh, so a new schedule can cancel the old one.
     */
    private var tutorialJob: Job? = null
    /**
     * Set once the splash is gone so removeSplash does its work at most once.
     */
    private var viewRemoved = false

    /**
     * Kept in a field so every delayed refresh passes the same action.
     */
    private val refreshTutorialAction: CoroutineScope.() -> Unit = {
        refreshTutorial()
    }

    override fun onStateChanged(group: PurchaseGroup) {}

    /**
     * A top index above 1 means the home tab (index 2) is visible, so back clicks homeButton
     * instead of leaving; for index 0, index 1 or no visible tab (treated as 0) the default back
     * runs.
     */
    override fun onBackPressed() {
        if ((getTopFragment()?.index ?: 0) > 1)
            getRadioButton().performClick()
        else
            super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The layout is chosen before any view lookup, since every lazy view field depends on it.
        setContentView(
            if (AppServices.settings().isTutorialMenuLibrary)
                R.layout.view_menu2
            else
                R.layout.view_menu
        )

        // On a restore the fragment manager brings back its own fragments, so they are only added
        // on a fresh start.
        if (bundle == null) {
            // All three tabs share R.id.container; exactly one is left visible so getTopFragment
            // finds it: the selection tab when isTutorialFingerMenuLibrary is set, otherwise the
            // song list, and never the home tab.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.container, listFragment)
            if (AppServices.settings().isTutorialFingerMenuLibrary)
                transaction.hide(listFragment)
            transaction.add(R.id.container, selectFragment)
            if (!AppServices.settings().isTutorialFingerMenuLibrary)
                transaction.hide(selectFragment)
            transaction.add(R.id.container, homeFragment)
            transaction.hide(homeFragment)
            transaction.commit()
        }

        // The menu button may be missing from the chosen layout, in which case no listener is set.
        menuButton?.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Navigation children are ordered by the fragments' index
        bottomNavigation.setSelectAction(ActivitySelectionHandler(this, 0))

        (bottomNavigation.getChildAt(if (AppServices.settings().isTutorialFingerMenuLibrary) 1 else 0) as RadioButtonNavigator)
            .setCheckedValue(true)
    }

    /**
     * The banner is hidden and the player paused before super.onPause; the network callback
     * registered in onResume is released here.
     */
    override fun onPause() {
        banner?.hide(this)
        AppServices.packPlayer().pause()
        val callback = networkCallback
        callback.connectivityManager.unregisterNetworkCallback(callback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The extra names a report file; it is cleared after use so a later resume of the same
        // intent does not offer it again.
        val path = intent?.getStringExtra("crash_file")
        if (path != null) {
            // The loading view is hidden first so the snackbar is not covered.
            findViewById<View>(R.id.loading)?.visibility = View.GONE

            // Offers to copy the report left by the previous crash
            val snackbar = Snackbar.make(findViewById<View>(R.id.root), R.string.crash_message, Snackbar.LENGTH_LONG)
                .setAction(R.string.copy_crash) { copyCrashReport(path) }
                .setTextColor(-1)
                .setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)

            // The same 20 dp margin goes on all four sides; the params are assigned back so the
            // new margins take effect.
            val view1 = snackbar.view
            val params = view1.layoutParams as ViewGroup.MarginLayoutParams
            val value1 = dpToPx(20f).toInt()
            params.setMargins(value1, value1, value1, value1)
            view1.layoutParams = params

            snackbar.show()

            intent?.removeExtra("crash_file")
        }

        // Premium users lose the splash at once; others get it removed on a later pass through
        // rootView's message queue, and if rootView is null it is not removed here.
        if (AppServices.isPremium())
            removeSplash()
        else rootView?.post { removeSplash() }

        // When this check on the activity returns false, a short no_internet toast is shown; the
        // network callback is still registered below.
        if (!com.moloco.sdk.internal.publisher.e0_2.C(this))
            Toast.makeText(this, getText(R.string.no_internet), Toast.LENGTH_SHORT).show()

        val callback = networkCallback
        callback.connectivityManager.registerNetworkCallback(callback.networkRequest, callback)

        // Users who see ads get the menu's banner once the ad SDK is up.
        if (!AppServices.isPremium())
            // Only a true result from initialize runs TaskRunnable kind 12; a false result does
            // nothing.
            AppServices.adManager().initialize(this) { if (it) app.task.TaskRunnable(this, 12).run() }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The tutorial is re-evaluated each time the window regains focus until every menu
        // tutorial flag is cleared.
        if (hasFocus && AppServices.settings().run { isTutorialFingerMenuLibrary || isTutorialMenuLibrary || isTutorialMenuPackListen || isTutorialMenuPackClick || isTutorialMenuHistory || isTutorialLikeMenu })
            refreshTutorial()
    }

    /**
     * Shows at most one hint per call, in priority order: speed control, tab hint, listen hint,
     * pack hint, rate dialog, favourite hint. The early returns keep lower branches from running.
     * When the anchor is missing or a popup was shown too recently, the check is retried later.
     */
    fun refreshTutorial() {
        // Speed control outranks every other hint: while it is enabled only customPopupHint is
        // refreshed.
        if (AppServices.settings().isSpeedControlEnabled) {
            customPopupHint.refresh()
            return
        }

        // With either library tutorial flag set and the selection or home tab on top, the matching
        // popups refresh; if both flags are set, both refresh in the same call. With the song list
        // on top (index 0) the checks fall through to the branches below.
        if (AppServices.settings().isTutorialMenuLibrary || AppServices.settings().isTutorialFingerMenuLibrary) {
            if ((getTopFragment()?.index ?: 0) >= 1) {
                if (AppServices.settings().isTutorialFingerMenuLibrary) {
                    pulsePopup.refresh()
                }
                if (AppServices.settings().isTutorialMenuLibrary) {
                    customPopupTab.refresh()
                }

                return
            }
        }

        // The listen hint points at the first pack tile's preview corner until a preview is played.
        if (AppServices.settings().isTutorialMenuPackListen) {
            // Only the list and selection tabs (or no visible tab) get the listen hint; on the
            // home tab this call ends without showing anything.
            if ((getTopFragment()?.index ?: 0) <= 1) {
                val shownAt = popupHint.showTime
                // Both throttles must pass: the hint last shown over 500 ms ago (or never) and the
                // last dismiss over 500 ms ago. A dismiss 300 ms ago therefore leads to a retry in
                // 500 ms.
                if ((shownAt == null || System.currentTimeMillis() - shownAt > 500L)) {
                    val lastShown = BasePopup.lastDismissTime
                    if (lastShown == null || System.currentTimeMillis() - lastShown > 500L) {
                        val searchView: View? = h1_2.q(fragmentContainer) { it.id == R.id.menu_item_search }

                        if (searchView != null) {
                            // The offsets pull the popup left by a third of the width and up by a
                            // tenth of the height; a 90 by 60 px view gives -30 and -6.
                            popupHint.show(
                                searchView,
                                true,
                                -(searchView.width / 3.0f).toInt(),
                                -(searchView.height / 10.0f).toInt()
                            )
                            return
                        }
                    }
                }
                // Reached when throttled or when searchView is null; the listen hint is checked
                // again in 500 ms.
                startDelayRefreshTutorial(500L)
                return
            }
        } else if (AppServices.settings().isTutorialMenuPackClick) {
            // A dismiss within the last 1000 ms postpones the pack hint by another 1000 ms.
            if ((getTopFragment()?.index ?: 0) <= 1) {
                val lastShown = BasePopup.lastDismissTime
                if (lastShown != null && System.currentTimeMillis() - lastShown <= refreshDelayMs) {
                    startDelayRefreshTutorial(refreshDelayMs)
                    return
                }
                // When the first view is not found, the settings view is tried with popupHint; if
                // neither is found the check is retried after refreshDelayMs.
                val packView: View? = h1_2.q(fragmentContainer) { it.id == R.id.menu_item_search }
                if (packView != null) {
                    cardAdPopup.showAtAnchor(cardAdPopup.gravity, packView)
                } else {
                    val settingsView: View? = h1_2.q(fragmentContainer) { it.id == R.id.menu_item_settings }
                    if (settingsView != null) {
                        popupHint.show(
                            settingsView,
                            true,
                            -(settingsView.width / 3.0f).toInt(),
                            -(settingsView.height / 10.0f).toInt()
                        )
                    } else {
                        startDelayRefreshTutorial(refreshDelayMs)
                        return
                    }
                }
            }
        } else if (AppServices.settings().rateDialogShowedCount == 0) {
            val lastShown = BasePopup.lastDismissTime
            if (lastShown == null || System.currentTimeMillis() - lastShown > 60000L) {
                val packs = AppServices.packs()
                if (packs.size > AppServices.settings().openedPacks.size) {
                    // No store fallback here; the count is raised right after the request, whether
                    // or not Play shows the card.
                    showRateDialog(false)
                    AppServices.settings().rateDialogShowedCount++
                    return
                }
            }
        } else if (AppServices.settings().isTutorialLikeMenu && AppServices.settings().favouritePacks.isNotEmpty()) {
            // The favourite hint waits 6 s after the last dismiss and needs the button to be
            // present.
            val reference: View? = favouriteButton
            val lastShown = BasePopup.lastDismissTime
            val ready = lastShown == null || System.currentTimeMillis() - lastShown > 6000L

            if (ready && reference != null) {
                var visible = false
                // isShown requires every ancestor to be visible; the rectangle test then requires
                // some part of the button to overlap the screen area.
                if (reference.isShown) {
                    val displayRect = Rect()
                    reference.getGlobalVisibleRect(displayRect)
                    val context = reference.context
                    if (context is Activity) {
                        // intersect also shrinks displayRect to the overlap, but only its boolean
                        // result is used.
                        visible = displayRect.intersect(
                            Rect(
                                0, 0,
                                com.facebook.appevents.m_2.w(context),
                                com.facebook.appevents.m_2.u(context)
                            )
                        )
                    }
                }
                if (visible)
                    nativeAdPopup.showAtAnchor(nativeAdPopup.gravity, reference)
            }
        }
    }

    /**
     * Returns the first non-hidden SelectionBaseFragment in fragment manager order; visible
     * fragments of other types are skipped, and null (no tab visible) is read as index 0 by
     * callers.
     */
    fun getTopFragment(): SelectionBaseFragment? {
        var fragment: SelectionBaseFragment? = null
        val fragments = supportFragmentManager.fragments

        for (f1 in fragments) {
            if (!f1.isHidden) {
                if (f1 is SelectionBaseFragment) {
                    fragment = f1
                    break
                }
            }
        }

        return fragment
    }

    fun getRadioButton(): RadioButton {
        return homeButton
    }

    /**
     * Idempotent: the banner is destroyed and the splash detached only on the first call.
     */
    fun removeSplash() {
        if (!viewRemoved) {
            banner?.destroy()
            (splashView?.parent as ViewGroup?)?.removeView(splashView)
            viewRemoved = true
        }
    }

    /**
     * Picks the transition from the index change: one pair of animations when moving to a lower
     * index, another when moving higher, and a third when the index is the same or no tab is
     * visible.
     */
    fun showFragment(fragment: SelectionBaseFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        val topFragment = getTopFragment()

        if (topFragment != null) {
            if (topFragment.index != fragment.index) {
                if (topFragment.index > fragment.index)
                    transaction.setCustomAnimations(2130772026, 2130772033, 0, 0)
                else
                    transaction.setCustomAnimations(2130772027, 2130772032, 0, 0)
            } else {
                transaction.setCustomAnimations(2130772024, 2130772035, 0, 0)
            }
        } else {
            transaction.setCustomAnimations(2130772024, 2130772035, 0, 0)
        }

        (bottomNavigation.getChildAt(fragment.index) as RadioButtonNavigator).setCheckedValue(true)

        var containsFragment = false
        // Every other fragment, tab or not, is hidden, so the target is the only visible one after
        // commit.
        for (child in supportFragmentManager.fragments) {
            if (child == fragment) {
                transaction.show(fragment)
                containsFragment = true
            } else {
                transaction.hide(child)
            }
        }

        // A fragment not yet in the manager is added with its index as the tag.
        if (!containsFragment)
            transaction.add(R.id.container, fragment, fragment.index.toString())

        // commit is asynchronous, so getTopFragment called right after may still return the
        // previous tab.
        transaction.commit()
    }

    /** Opens this app's page in the system settings, where storage access can be granted. */
    fun openExternalStorageSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    // Picked audio files are copied into filesDir/audio, the folder ImportedMusicScanner reads first.
    private val audioPicker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isEmpty()) return@registerForActivityResult
        // Copying runs on the IO dispatcher within lifecycleScope, so it stops if the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val dir = File(filesDir, "audio").apply { mkdirs() }
            for (uri in uris) {
                // The file keeps the last path segment of the uri as its name; a uri without one
                // is skipped, and a name already in the folder is overwritten.
                val name = uri.lastPathSegment?.substringAfterLast('/') ?: continue
                // A uri whose stream cannot be opened is skipped silently.
                contentResolver.openInputStream(uri)?.use { input ->
                    File(dir, name).outputStream().use { input.copyTo(it) }
                }
            }
            // The rescan runs only if the selection tab has a view; it also runs on the IO
            // dispatcher.
            selectFragment.view?.let { ImportedMusicScanner(it, selectFragment).scan() }
        }
    }

    /** Lets the user pick audio files to add to the library. */
    fun openFileSelectDialog() {
        // The MIME filter limits the picker to audio files; an empty pick returns before any
        // copying.
        audioPicker.launch("audio/*")
    }

    /**
     * Asks Google Play for its in-app review card. When Play cannot show it and openStore is set,
     * the app's store page opens instead.
     */
    fun showRateDialog(openStore: Boolean) {
        // The review request is asynchronous; if it fails and openStore is false, nothing is
        // shown.
        val manager = ReviewManagerFactory.create(this)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful)
                manager.launchReviewFlow(this, task.result)
            else if (openStore)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
    }

    /**
     * Cancelling first keeps at most one pending refresh: a call with 500 ms followed by one with
     * 1000 ms leaves only the 1000 ms refresh.
     */
    fun startDelayRefreshTutorial(delayMs: Long) {
        tutorialJob?.cancel()

        tutorialJob = y_2.q(this, refreshTutorialAction, Dispatchers.Main, delayMs)
    }

    /**
     * Tab index 1, holding the imported-music list with its selection and delete mode.
     */
    class SelectionFragment : SelectionBaseFragment(1, R.layout.layout_song_selection) {
        /**
         * These buttons are looked up on each access and are null before the view exists or when
         * the layout lacks them.
         */
        val selectModeButton: View? get() = view?.findViewById(R.id.button_select_mode)
        val cancelButton: View? get() = view?.findViewById(R.id.button_cancel)
        val importButton: View? get() = view?.findViewById(R.id.button_import)
        val submitDeleteButton: View? get() = view?.findViewById(R.id.button_submit_delete)
        /**
         * Created on first use from MenuViewLookup kind 2; it serves as the recycler adapter and
         * holds the selection state.
         */
        val viewModel by lazy { MenuViewLookup(this, 2).invoke() as SelectablePackAdapter }

        /**
         * getAndSet(true) lets only the caller that finds it false start a scan, so repeated
         * onShow calls do not stack loads.
         */
        val isLoading = AtomicBoolean(false)

        /**
         * Showing the tab clears showPending and starts a scan.
         */
        override fun onShow() {
            showPending = false
            observeState()
        }

        fun observeState() {
            val rootView = view
            val hostActivity = activity

            // A scan needs both the view and the host activity; without them, or while isLoading
            // is set, nothing happens.
            if (rootView != null && hostActivity != null && !isLoading.getAndSet(true)) {
                val load: suspend CoroutineScope.() -> Unit = { ImportedMusicScanner(rootView, this@SelectionFragment).scan() }
                @Suppress("UNCHECKED_CAST")
                io.sentry.config.a_2.t(rootView, Dispatchers.IO, load as Function2<Any?, Any?, Any?>)
            }
        }

        /** Shows the list or the empty-library tutorial after files were added or removed. */
        fun updateList() {
            view?.let { MenuEmptyStateUpdater(it, this).update() }
        }

        /**
         * Hiding or showing the tab always ends selection mode.
         */
        override fun onHiddenChanged(hidden: Boolean) {
            super.onHiddenChanged(hidden)

            viewModel.selection.isActive.value = false
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // The host is assumed to be MenuActivity; any other host makes this cast fail.
            val menuActivity = view.context as MenuActivity

            // Top padding equal to the host's system inset keeps the content below the status
            // area.
            view.setPadding(0, menuActivity.systemInsets.top, 0, 0)

            val selectionTutorialFlache = view.findViewById<View>(R.id.selectionTutorialFlache)
            // Without storage permission the banner opens this app's settings page; with it the
            // banner is hidden.
            if (!menuActivity.hasStoragePermission())
                selectionTutorialFlache.setOnClickListener {
                    menuActivity.openExternalStorageSettings()
                }
            else
                selectionTutorialFlache.visibility = View.GONE

            selectModeButton?.setOnClickListener {
                viewModel.selection.isActive.value = true
            }

            cancelButton?.setOnClickListener {
                viewModel.selection.isActive.value = false
            }

            submitDeleteButton?.setOnClickListener {
                viewModel.deleteSelected()
            }

            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

            recyclerView.addItemDecoration(u_2(recyclerView.context))

            recyclerView.adapter = viewModel

            val selectionTutorialView = view.findViewById<View>(R.id.selectionTutorialView)

            val openFiles = { menuActivity.openFileSelectDialog() }

            view.findViewById<View>(R.id.selectionTutorial).setOnClickListener { openFiles() }
            importButton?.setOnClickListener { openFiles() }

            // The result value is ignored; returning from PermissionActivity only redraws the
            // list.
            val storagePermissionRequest = registerForActivityResult(d1_2(2)) { _ ->
                viewModel.notifyDataSetChanged()
            }

            // Clicking this view opens PermissionActivity through the launcher registered above.
            view.findViewById<View>(2131362381).setOnClickListener {
                storagePermissionRequest.launch(Intent(menuActivity, PermissionActivity::class.java))
            }

            // An empty library shows the tutorial in place of the list.
            val empty = AppServices.musicLibrary().files.isEmpty()
            recyclerView.visibility = if (!empty) View.VISIBLE else View.GONE
            selectionTutorialView.visibility = if (empty) View.VISIBLE else View.GONE

            // The select button is hidden while selecting or when there is nothing to select.
            selectModeButton?.let {
                it.visibility =
                    if (viewModel.selection.isActive.value || empty) View.GONE else View.VISIBLE
            }
        }
    }

    // SongListFragment to show all packs.
    class SongListFragment : SelectionBaseFragment(0) {

        /**
         * One instance is kept so that remove in onPause finds what onResume added; a fresh one
         * would not match. It hops to the UI thread before updating the list.
         */
        private val refreshAction = MenuLoadRunnable(this, 0)

        /**
         * Promo items are rebuilt into the pager adapter's own list before the banner holder
         * refreshes, then the pack list is updated.
         */
        override fun refresh() {
            listAdapter?.bannerHolder?.let { header ->
                val adapter = header.getBannerPagerView().viewPager.adapter as PromoAdapter?
                if (adapter != null) {
                    PromoAdapter.populateItems(header.getBannerPagerView().viewPager.context, adapter.items)
                    adapter.notifyDataSetChanged()
                }
            }

            listAdapter?.bannerHolder?.refreshAdapter()
            listAdapter?.bannerHolder?.updateVisibility()

            updateList()
        }

        /**
         * Null when the view is not yet created, since the view is the RecyclerView that carries
         * the adapter.
         */
        val listAdapter: RecyclerAdapter?
            get() = (view as RecyclerView?)?.adapter as RecyclerAdapter?

        fun updateList() {
            // Does nothing until the view exists; then it syncs the per-group adapters and
            // dispatches the group-level diff.
            listAdapter?.let { listAdapter ->
                val packGroupList = LinkedList(AppServices.packs().filterIsInstance<PackGroup>())

                // The diff is computed while listAdapter still holds its previous groups, which
                // are replaced only at the end, just before dispatch.
                val diff = DiffUtil.calculateDiff(
                    PackDiffCallback(
                        listAdapter,
                        packGroupList
                    )
                )

                val packAdapterList = listAdapter.groupAdapters

                // Adapters are keyed by group name; names no longer among the pack groups are
                // collected into a separate map and then removed, so the map is never changed
                // while it is iterated.
                val removePacks = packAdapterList.filterKeys { key ->
                    packGroupList.find { packGroup ->
                        packGroup.name == key
                    } == null
                }

                removePacks.forEach { (k, _) -> packAdapterList.remove(k) }
                val addPacks = packGroupList.filter { packGroup ->
                    !packAdapterList.containsKey(packGroup.name)
                }
                // Each new group name gets its own PackListAdapter; groups sharing a name share
                // one adapter.
                addPacks.forEach { listAdapter.groupAdapters[it.name] = PackListAdapter(it) }

                // An adapter is redrawn only when its size, featured count or regular count
                // changed. A group of 8 packs with 3 active gives 8, 3 and 5; earlier counts of 7,
                // 3 and 4 trigger notifyDataSetChanged. A null group keeps the old values and is
                // left alone.
                packAdapterList.entries.forEach {
                    val packListAdapter = it.value
                    val group = packListAdapter.packs
                    val oldSize = packListAdapter.lastItemCount
                    val newSize = group?.packs?.size ?: oldSize
                    val oldOffset = packListAdapter.featuredCount
                    val newOffset = group?.activeCount ?: oldOffset
                    val oldLength = packListAdapter.regularCount
                    val newLength = if (group != null) group.packs.size - group.activeCount else oldLength
                    if (!(oldSize == newSize && oldOffset == newOffset && oldLength == newLength))
                        packListAdapter.notifyDataSetChanged()
                }

                listAdapter.groups = packGroupList
                // Updates are dispatched through AdCallbackAdapter rather than straight to
                // listAdapter.
                diff.dispatchUpdatesTo(AdCallbackAdapter(listAdapter))
            }
        }

        /**
         * The view is a bare RecyclerView, which listAdapter relies on when it casts the view.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return RecyclerView(inflater.context)
        }

        /**
         * The removal pairs with the add in onResume, so updates reach this tab only while it is
         * resumed.
         */
        override fun onPause() {
            AppServices.packs().updateCallback.remove(refreshAction)

            super.onPause()
        }

        override fun onResume() {
            super.onResume()
            AppServices.packs().updateCallback.add(refreshAction)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            (view as? RecyclerView)?.apply {
                // When the pack-click tutorial is active, the list starts scrolled to position 1.
                scrollBarSize = 0
                setItemViewCacheSize(3)
                layoutManager = LinearLayoutManager(context)
                adapter = RecyclerAdapter()
                if (AppServices.settings().isTutorialMenuPackClick)
                    scrollToPosition(1)
            }
        }
    }

    /**
     * Tab index 2, the home screen with the promo pager and shortcut entries.
     */
    class HomeFragment : SelectionBaseFragment(2, R.layout.home) {
        /**
         * For premium users the title becomes the library string and the rate badge is hidden; for
         * others the view is left as it is.
         */
        override fun refresh() {
            view?.let { homeView ->
                if (AppServices.isPremium()) {
                    homeView.findViewById<TextView>(R.id.title)?.setText(
                        R.string.library
                    )

                    val rateBadge = homeView.findViewById<View>(R.id.home_rate)

                    rateBadge?.visibility = View.GONE
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Only a CalnebexActivity host supplies the inset that pushes the title below the
            // status area.
            val calnebexActivity = activity as CalnebexActivity?
            if (calnebexActivity != null) {
                val params = view.findViewById<TextView>(R.id.title)
                    .layoutParams as ViewGroup.MarginLayoutParams
                val top = calnebexActivity.systemInsets.top
                params.setMargins(params.leftMargin, top, params.rightMargin, params.bottomMargin)
            }

            val viewPager = view.findViewById<ViewPager2>(R.id.viewPager2)

            // Keeps three pages on each side of the current one built.
            viewPager.offscreenPageLimit = 3
            val cWidthPadding = viewPager.context.resources.getDimensionPixelOffset(2131166359)

            viewPager.adapter = PromoAdapter(viewPager.context)

            // The first auto-scroll step starts 9 s after the view is created.
            viewPager.postDelayed(AutoScrollRunnable(viewPager), 9000L)

            // Each entry gets its own listener, built with a distinct number.
            view.findViewById<View>(2131363068).setOnClickListener(HomeItemClickListener(13))
            view.findViewById<View>(R.id.home_rate).setOnClickListener(HomeItemClickListener(16))
            view.findViewById<View>(2131363177).setOnClickListener(HomeItemClickListener(17))
            view.findViewById<View>(2131363344).setOnClickListener(HomeItemClickListener(18))
            view.findViewById<View>(2131361812).setOnClickListener(HomeItemClickListener(19))
            view.findViewById<View>(2131363289).setOnClickListener(HomeItemClickListener(20))
            view.findViewById<View>(2131362295).setOnClickListener(HomeItemClickListener(21))
            view.findViewById<View>(2131363378).setOnClickListener(HomeItemClickListener(22))
            view.findViewById<View>(2131362387).setOnClickListener(HomeItemClickListener(23))
            view.findViewById<View>(2131363402).setOnClickListener(HomeItemClickListener(14))
            view.findViewById<View>(2131363317).setOnClickListener(HomeItemClickListener(15))
        }
    }
}
