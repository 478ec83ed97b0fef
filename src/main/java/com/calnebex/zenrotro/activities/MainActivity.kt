/*
 * Runs the screen for one pack. The activity marks the pack as active and last opened, logs open
 * events, and may request interstitials on entry and exit for users who are neither premium nor
 * owners of the pack. On each resume it compares the pack base from CommonUtils.getPackBase() with
 * its own packName and swaps in either the loading fragment or the detail fragment. Both fragments
 * get the pack name in their arguments, look it up through AppServices.packs(), fall back to saved
 * state, and finish the activity when neither source gives a pack. The detail fragment shares one
 * MainAdapter across the map, sheet and track bars, owns the companion audioPlayer, and shows a
 * banner until release() runs once.
 */
package com.calnebex.zenrotro.activities

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.calnebex.core.CalnebexActivity
import com.calnebex.core.components.container.ContainerFrameLayout
import com.calnebex.core.components.font.AppFontButton
import com.calnebex.core.components.popup.PopupLayout
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.sheets.PatternEditorSheet
import com.calnebex.zenrotro.components.MainMap
import com.calnebex.zenrotro.components.PlayableButton
import com.calnebex.zenrotro.components.TrackBars
import com.calnebex.zenrotro.components.buttons.LikeButton
import com.calnebex.zenrotro.components.buttons.checkbox.CalnebexCheckBox
import com.calnebex.zenrotro.components.packview.BlurPackImageFrameLayout
import com.calnebex.zenrotro.components.packview.PackImageFrameLayout
import com.calnebex.zenrotro.data.ads.AdsManager.AdType as AdUnit2
import ads.BannerAdapter
import com.calnebex.zenrotro.ext.AudioPlayer
import com.calnebex.zenrotro.ext.ZenroTroPackActivity
import com.calnebex.zenrotro.ext.PackContext
import com.calnebex.zenrotro.ext.Project
import command.StopAction as StopCallback
import app.callbacks2.PackDrawLambda
import colors.RowColors
import util.CommonUtils
import app.state.LikeState
import listeners.CompleteListener
import app.ui.CheckedChangeListener
import app.ui.PackSheetFactory
import app.ui.PackRenderClickListener
import app.ui.ActionClickListener2 as MainClickListener
import app.ui.MainTaskRunnable as PatternStopAction
import app.ui.PackSelectTask as PlayButtonAction
import app.pack2.PackPurchaseType
import app.pack2.TrackState
import app.playback.MainAdapter
import app.player.view.TrackBarClickListener
import app.player.view.VolumeSlider
import services.AppServices
import app.dispatch3.DispatchFunction
import tooltip.PivotSide
import tooltip.TextTipView
import tooltip.Tooltip
import app.util2.UiHelpers
import units.Dimens
import app.core2.FontHelper as ButtonStyle
import util.LazyProperty
import app.core2.TextNormalizer
import kotlin.concurrent.thread
import kotlin.math.max

/**
 * packName, isTutorial and currentPack() are read from the ZenroTroPackActivity base. onCreate
 * dereferences packName with !!, so the activity must be started with a pack name.
 */
class MainActivity : ZenroTroPackActivity() {
    /** Cleared on each onCreate; nothing else reads it. */
    var isExiting = false

    /**
     * Built on first use, so packName is read at that point and not at construction. The same
     * fragment instance is handed to showFragment on every resume that still finds a different
     * pack base.
     */
    val loadingFragment: Lazy<PackLoadingFragment> = lazy {
        PackLoadingFragment().apply {
            arguments = Bundle().apply {
                putString("pack", packName)
            }
        }
    }
    /**
     * The fragment also carries isTutorial; in a tutorial, PackDetailFragment calls release() at
     * once and never sets up the banner or the pack listener.
     */
    val detailFragment: Lazy<PackDetailFragment> = lazy {
        PackDetailFragment().apply {
            arguments = Bundle().apply {
                putString("pack", packName)
                putBoolean("isTutorial", this@MainActivity.isTutorial)
            }
        }
    }

    /**
     * The exit interstitial is requested only when a pack is open, the user is not premium, the
     * pack's purchase type is not BOUGHT, and neither the stored settings nor this activity are in
     * tutorial mode.
     */
    override fun finish() {
        if (currentPack() != null && !AppServices.isPremium() &&
            (currentPack()?.resolveType() != PackPurchaseType.BOUGHT)
        ) {
            val settings = AppServices.settings()
            if (!settings.isTutorial && !isTutorial) {
                AppServices.adManager().showWhenReady(
                    AdUnit2.InterstitialExitPack,
                    this, null
                )
            }
        }
        // The session settings are cleared whether or not an ad was requested; onCreate writes
        // activePack again on the next open.
        AppServices.settings().isPackActive = false
        AppServices.settings().sessionData = null
        AppServices.settings().activePack = null

        // Event 38 is logged on every finish, before super.finish().
        AppServices.analytics().logEvent(38, null)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isExiting = false

        setContentView(R.layout.main_activity)

        if (isTutorial && !AppServices.isPremium()) {
            io.sentry.config.a_2.z(this, false, "pre_tutor")
        } else if (!isTutorial && !AppServices.isPremium()) {
            val pack = currentPack()
            if (pack != null && AppServices.settings().lastPack != pack.name) {
                // A null billing value, a null PurchaseGroup or a null state skips the ad; the ad
                // is requested only when state.b is false.
                val state = (currentPack()?.lazyBilling?.value as app.billing.PurchaseGroup?)?.state
                if (state != null && !(state.b as Boolean)) {
                    AppServices.adManager().showWhenReady(
                        AdUnit2.InterstitialFreePack,
                        this, null
                    )
                }
            }
        }

        AppServices.settings().activePack = packName

        AppServices.settings().lastPack = packName

        val settings = AppServices.settings()
        // packName!! throws when the activity has no pack name, so this line also enforces that
        // precondition.
        settings.openedPacks = settings.openedPacks + packName!!

        // Nothing is logged when currentPack() is null. Each branch sends one event whose bundle
        // carries pack_is_tutorial as the string "true" or "false", then two events with no
        // bundle, all using the pack_ or tutorial_ prefix.
        currentPack()?.let { pack ->
            val id = pack.name
            with(AppServices.analytics()) {
                if (!isTutorial) {
                    logEventNamed(
                        Bundle().apply {
                            io.bidmachine.h1_2.H(this, pack)
                            putString("pack_is_tutorial", "false")
                        },
                        "pack_opened"
                    )
                    logEventNamed(
                        null,
                        "pack_style_opened_${TextNormalizer.toSnakeCase(pack.label)}"
                    )
                    // Only spaces are replaced and case is kept: a pack named "Night Drive" logs
                    // pack_opened_Night_Drive.
                    logEventNamed(
                        null,
                        "pack_opened_${id.replace(" ", "_")}"
                    )
                } else {
                    logEventNamed(
                        Bundle().apply {
                            io.bidmachine.h1_2.H(this, pack)
                            putString("pack_is_tutorial", "true")
                        },
                        "tutorial_opened"
                    )
                    logEventNamed(
                        null,
                        "tutorial_style_opened_${TextNormalizer.toSnakeCase(pack.label)}"
                    )
                    logEventNamed(
                        null,
                        "tutorial_opened_${id.replace(" ", "_")}"
                    )
                }
            }
        }

    }

    /**
     * The pack player is stopped before the activity pauses, so playback does not continue behind
     * another activity, such as RenderActivity started from onRenderClick.
     */
    override fun onPause() {
        AppServices.packPlayer().stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val packBase = CommonUtils.getPackBase()
        // A null pack base, or one for another pack, shows the loading fragment; the detail
        // fragment appears only when the base's packName equals this activity's.
        if (packBase?.packName != packName) {
            showFragment(loadingFragment.value)
        } else {
            showFragment(detailFragment.value)
        }
    }

    /**
     * replace() removes whatever fragment sits in R.id.container. Only enter and exit animations
     * are set, with no pop animations. commit() is asynchronous and throws IllegalStateException
     * after onSaveInstanceState, which is why it is called from onResume.
     */
    fun showFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.app_slide_in_right,
                R.anim.app_slide_out_left,
            );

        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.commit()
    }

    companion object {
        /**
         * Outlives any fragment instance. PackDetailFragment creates it in onViewCreated or
         * onResume when it is null and a pack base exists, then finalizes it and sets it to null
         * in onDestroy.
         */
        var audioPlayer: AudioPlayer? = null
        var project: Project? = null
    }

    /**
     * Shows the pack art, name, "tempo BPM | label" line and progress views, then starts
     * background loading on a new thread. The pack is taken from the arguments in onCreate, or
     * from saved state; the later callbacks retry with saved state and return early once it is
     * set.
     */
    class PackLoadingFragment : Fragment() {
        lateinit var packView: PackImageFrameLayout
        lateinit var backgroundView: BlurPackImageFrameLayout

        lateinit var packNameTextView: TextView
        lateinit var packDescriptionTextView: TextView

        lateinit var progressText: TextView
        lateinit var progressBar: ProgressBar

        lateinit var pack: PackContext

        /**
         * Returns true at once when pack is already set, so repeat calls cost nothing. A null
         * bundle, a missing "pack" key or a name findPack cannot resolve returns false and leaves
         * pack uninitialised.
         */
        fun loadPack(bundle: Bundle?): Boolean {
            if (::pack.isInitialized) return true

            val p = bundle?.getString("pack")?.let {
                AppServices.packs().findPack(it)
            }

            p?.let {
                pack = it
                return true
            }

            return false
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Arguments win; saved state is consulted only when the arguments give no pack.
            if (!loadPack(arguments)) loadPack(savedInstanceState)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            loadPack(savedInstanceState)
            return inflater.inflate(R.layout.main_fragment_pack_loading, container, false)
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)

            // Stored under the same "pack" key that loadPack reads, so a recreated fragment finds
            // the pack by name.
            outState.putString("pack", pack.name)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // With no pack from any source, the hosting activity finishes and no views are bound.
            if (!loadPack(savedInstanceState)) {
                activity?.finish()
                return
            }

            packView = view.findViewById(R.id.pack_image)
            backgroundView = view.findViewById(R.id.pack_background)

            packNameTextView = view.findViewById(R.id.pack_name)
            packDescriptionTextView = view.findViewById(R.id.pack_description)

            progressText = view.findViewById(R.id.progress_text)
            progressBar = view.findViewById(R.id.progress_bar)

            packView.pack = pack
            backgroundView.pack = pack

            packNameTextView.text = pack.name
            // With tempo 120 and label "Trap" this shows "120 BPM | Trap".
            packDescriptionTextView.text = String.format(
                "%s BPM | %s",
                pack.tempo, pack.label
            )

            // DispatchFunction is built with this fragment and its root view, and invoked with no
            // arguments.
            val loadingRunner: () -> Unit = { DispatchFunction(18, this, view)() }

            // thread() starts a new non-daemon thread immediately, off the main thread; each
            // onViewCreated starts another one.
            thread(block = loadingRunner)
        }

        override fun onViewStateRestored(savedInstanceState: Bundle?) {
            super.onViewStateRestored(savedInstanceState)
            loadPack(savedInstanceState)
        }
    }

    /**
     * Edits and plays the pack's pattern. It binds one MainAdapter to the map, pattern sheet and
     * track bars. It shows a banner and watches the pack for changes while the pack is locked, and
     * tears both down in release(). It opens tooltips anchored at the selected cell, and starts or
     * stops the shared companion audioPlayer with the lifecycle.
     */
    class PackDetailFragment : Fragment() {
        lateinit var pack: PackContext

        /**
         * Set only by loadPack, from the same bundle that supplied the pack.
         */
        var isTutorial = false
        /**
         * Guards release() so the banner is destroyed and the listener removed only once.
         */
        var isReleased = false

        /**
         * Wall-clock milliseconds recorded in onPause.
         */
        var pauseTime = 0L

        var reviewInfo: ReviewInfo? = null

        /**
         * One adapter per fragment. The map, sheet and track bars all receive it, and the popup
         * methods read its step scale, step index, scroll position and track positions.
         */
        val patternAdapter: MainAdapter by lazy {
            MainAdapter(this)
        }
        /**
         * Every use goes through ?., so a null banner skips all ad setup and teardown.
         */
        val banner: BannerAdapter? by LazyProperty({
            com.appodeal.ads.n3_2.create(requireActivity())
        }, 1)
        /**
         * These lookups go through view?, so they yield null while the fragment has no view. The
         * !! uses in onViewCreated and the popup methods need both a view and these ids in the
         * layout.
         */
        val bannerButton: AppFontButton? by LazyProperty({
            view?.findViewById<AppFontButton>(R.id.banner_button)
        }, 1)
        val bannerLayout: ViewGroup? by LazyProperty({
            view?.findViewById<ViewGroup>(R.id.banner_layout)
        }, 1)

        /**
         * Looked up in the activity, not the fragment view: R.id.container is the frame the
         * fragments are swapped into, and tooltips are added on top of it.
         */
        val containerFrameLayout: ContainerFrameLayout? by LazyProperty({
            activity?.findViewById<ContainerFrameLayout>(R.id.container)
        }, 1)

        val likeButton: LikeButton? by LazyProperty({
            view?.findViewById<LikeButton>(R.id.like_button)
        }, 1)
        val rateButton: View? by LazyProperty({
            view?.findViewById<View>(R.id.rate_btn)
        }, 1)

        val mapView: MainMap? by LazyProperty({
            view?.findViewById<MainMap>(R.id.main_map)
        }, 1)
        val playButton: LinearLayout? by LazyProperty({
            view?.findViewById<LinearLayout>(R.id.play_btn)
        }, 1)
        val playCheckBox: CalnebexCheckBox? by LazyProperty({
            view?.findViewById<CalnebexCheckBox>(R.id.play_chk)
        }, 1)
        val playTextView: TextView? by LazyProperty({
            view?.findViewById<TextView>(R.id.play_text)
        }, 1)
        val clearButton: View? by LazyProperty({
            view?.findViewById<View>(R.id.clear_btn)
        }, 1)
        val saveButton: View? by LazyProperty({
            view?.findViewById<View>(R.id.save_btn)
        }, 1)

        val outOfSpaceNotify: View? by LazyProperty({
            view?.findViewById<View>(R.id.out_of_space_notify)
        }, 1)

        val trackBars: TrackBars? by LazyProperty({
            view?.findViewById<TrackBars>(R.id.track_bars)
        }, 1)

        val popupWindowDelete: PopupLayout? by LazyProperty({
            view?.findViewById<PopupLayout>(R.id.popup_delete)
        }, 1)

        val popupWindowMenu: PopupLayout? by LazyProperty({
            view?.findViewById<PopupLayout>(R.id.popup_menu)
        }, 1)

        val popupRenderVariants: PopupLayout? by LazyProperty({
            view?.findViewById<PopupLayout>(R.id.popup_render_variants)
        }, 1)

        val patternSheet: PatternEditorSheet? by LazyProperty({
            view?.findViewById<PatternEditorSheet>(R.id.pattern_sheet)
        }, 1)

        val manager: ReviewManager? by LazyProperty({
            ReviewManagerFactory.create(requireContext())
        }, 1)

        /**
         * The row tooltip now on screen; showRowPopup sets it and dismissPopup clears it.
         */
        var popup: Tooltip? = null

        /**
         * Built on first access, which is first reached from onViewCreated; the factory result is
         * cast to Project.
         */
        val project: Project by lazy {
            PackSheetFactory(this, 18)() as Project
        }

        /**
         * Registered with pack.changeNotifier only while the pack is locked, and removed in
         * release() and onDestroy.
         */
        val packListener = BoughtPackObserver(this)

        val resumeDelayMillis = 2_000L

        /**
         * When showRenderVariants is set, the variants popup opens at v so the format can be
         * chosen there. Otherwise rendering starts at once with audioType 0, the value the popup's
         * MP3 entry passes. The pack player is first tagged with the pack name. A host that is not
         * a ZenroTroPackActivity makes the method return silently.
         */
        fun onRenderClick(v: View, gravity: Int, xOffset: Int) {
            when (AppServices.settings().showRenderVariants) {
                true -> {
                    popupRenderVariants?.let {
                        it.show(v, xOffset, 0, gravity)
                    }
                }

                false -> {
                    val activity = requireActivity()
                    if (activity !is ZenroTroPackActivity) return
                    val audioType = 0
                    val bundle = Bundle()
                    bundle.putInt("audioType", audioType)
                    activity.packName?.let {
                        AppServices.packPlayer().setTag(it)
                    }
                    activity.startActivity(
                        Intent(activity, RenderActivity::class.java)
                            .putExtra("pack", activity.packName)
                            .putExtra("isTutorial", activity.isTutorial)
                            .putExtra("bundle", bundle)
                    )
                }
            }
        }

        /**
         * Synchronized on the fragment. The reference is dropped even when animateOut() returns
         * null, so the next showRowPopup never sees the old tooltip.
         */
        @Synchronized
        fun dismissPopup() {
            popup?.let { window ->
                window.animateOut()?.start()
            }
            popup = null
        }

        /**
         * Builds two rows inside a vertical layout. The first holds a full-width volume slider
         * 40dp tall. The second holds one button for each non-null listener, so zero to three
         * buttons. The tooltip is then anchored at the selected step of the given track.
         */
        fun showRowPopup(
            rowColors: RowColors,
            trackState: TrackState,
            delete: View.OnClickListener? = null,
            settings: View.OnClickListener? = null,
            volumeChange: TrackBarClickListener?
        ) {
            // Only one row popup exists at a time; any earlier one is dismissed first.
            dismissPopup()
            val llIn = LinearLayout(requireContext())
            llIn.orientation = LinearLayout.VERTICAL
            llIn.setLayoutParams(
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )

            run {
                val ll = LinearLayout(requireContext())
                ll.orientation = LinearLayout.HORIZONTAL
                ll.setLayoutParams(
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                ll.setGravity(android.view.Gravity.CENTER)

                run {
                    val volumeBar = VolumeSlider(requireContext()).apply {
                        // The slider starts at the track's current volume and takes its colours
                        // from the row.
                        setOffset(trackState.volume)
                        setStrokeColor(rowColors.strokeColor(requireContext()))
                        setBackgroundColor(rowColors.backgroundColor(requireContext()))
                        onVolumeChange = { com.renlarix.sdk.h_2(trackState, 22)(it) }
                    }
                    // A width of 0 with weight 1 makes the slider fill the row's width.
                    volumeBar.setLayoutParams(
                        LinearLayout.LayoutParams(
                            0,
                            Dimens.dp(40f).toInt(), 1f
                        )
                    )

                    ll.addView(volumeBar)
                }

                llIn.addView(ll)
            }

            run {
                val ll = LinearLayout(llIn.context)
                ll.orientation = LinearLayout.HORIZONTAL
                ll.setLayoutParams(
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            0, Dimens.dp(5.0f).toInt(),
                            0, 0
                        )
                    }
                )
                ll.setGravity(android.view.Gravity.CENTER)
                if (delete != null) run {
                    ll.addView(
                        createRowButton(
                            rowColors = rowColors,
                            icon = R.drawable.icon_decline,
                            no = android.R.string.cancel,
                            listener = delete
                        )
                    )
                }
                if (settings != null) run {
                    ll.addView(
                        createRowButton(
                            rowColors = rowColors,
                            icon = R.drawable.icon_gear,
                            no = R.string.track_more,
                            listener = settings
                        )
                    )
                }
                if (volumeChange != null) run {
                    ll.addView(
                        createRowButton(
                            rowColors = rowColors,
                            icon = R.drawable.icon_add,
                            no = R.string.track_volume,
                            listener = volumeChange
                        )
                    )
                }

                // All buttons share three times the largest button side
                run {
                    var maxSize = 0
                    // measure(0, 0) passes UNSPECIFIED specs for both sides, so each button
                    // reports its natural size.
                    ll.children.forEach { child ->
                        child.measure(0, 0)
                        maxSize = max(child.measuredHeight, child.measuredWidth)
                            .coerceAtLeast(maxSize)
                    }
                    // If the largest side is 90px, three buttons get 90px each, two get 135px and
                    // one gets 270px. With no buttons neither loop runs, so there is no division
                    // by zero.
                    ll.children.forEach { child ->
                        child.setLayoutParams(
                            LinearLayout.LayoutParams(
                                maxSize * 3 / ll.childCount,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }
                }

                llIn.addView(ll)
            }

            val container = containerFrameLayout!!
            val point = Point()
            val rectView: View = trackBars!!
            val location = IntArray(2)
            rectView.getLocationInWindow(location)
            // Horizontal centre of the selected cell
            val rectMap = location[0] + patternAdapter.stepScale.width * patternAdapter.stepIndex
            val rectButton = rectMap + patternAdapter.stepScale.width / 2 - patternAdapter.getScrollPosition()
            point.x = (rectButton).toInt() + rectView.paddingStart
            val track = (trackState.trackIndex + 1)
            // Rows in the upper half anchor near their bottom edge, the others near their top edge
            val trackLevel = if (track <= (CommonUtils.getPackBase()?.cachedRowCount ?: 4) / 2.0f) {
                patternAdapter.trackPositions[trackState.trackIndex].top + patternAdapter.trackPositions[trackState.trackIndex].bottom * 4
            } else {
                patternAdapter.trackPositions[trackState.trackIndex].top * 4 + patternAdapter.trackPositions[trackState.trackIndex].bottom
            } / 5.0f
            point.y = (location[1] + trackLevel).toInt()
            // The same half test picks the pivot: TOP for upper rows and BOTTOM for the rest, so
            // the pivot agrees with the chosen anchor edge.
            val popup = Tooltip(
                llIn.context, point,
                if (track <= (CommonUtils.getPackBase()?.cachedRowCount ?: 4) / 2.0f) {
                    PivotSide.TOP
                } else {
                    PivotSide.BOTTOM
                }
            )
            popup.addView(llIn)
            val popupParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            popup.setLayoutParams(popupParams)
            popup.tapDispose = false
            val padding = Dimens.dp(10f).toInt()
            popup.setPadding(padding, padding, padding, padding)
            // Stored before the tooltip is added, so dismissPopup can reach it.
            this@PackDetailFragment.popup = popup
            ContainerFrameLayout.addAnimatedChild(container, popup)
        }

        /**
         * Places a text tip at the selected cell using the adapter's trackIndex and step height,
         * not trackPositions. The tip is not kept in popup, so dismissPopup does not remove it.
         */
        fun showOutOfSpacePopup() {
            val container = containerFrameLayout!!
            val context = requireContext()
            val point = Point()

            val rectView: View = trackBars!!

            val location = IntArray(2)
            rectView.getLocationInWindow(location)

            val rectPlay = location[0] +
                    patternAdapter.stepScale.width * patternAdapter.stepIndex
            point.x = (patternAdapter.stepScale.width / 2 + rectPlay - patternAdapter.getScrollPosition()).toInt()

            val rectSettings = location[1] +
                    patternAdapter.stepScale.height * patternAdapter.trackIndex
            // With a window y of 300, step height 50 and trackIndex 2: 300 + 100 + 50 / 2.5 = 420.
            point.y = (patternAdapter.stepScale.height / 2.5f + rectSettings).toInt()

            ContainerFrameLayout.addAnimatedChild(
                container, TextTipView(
                    context,
                    R.string.out_of_space,
                    point,
                    PivotSide.BOTTOM
                )
            )
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Stops any pack playback still running before this fragment loads its pack.
            AppServices.packPlayer().stop()

            if (!loadPack(arguments)) loadPack(savedInstanceState)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            loadPack(savedInstanceState)
            return inflater.inflate(R.layout.main_fragment, container, false)
        }

        override fun onDestroy() {
            super.onDestroy()
            // Finalizes the shared player and sets it to null, so the next detail fragment builds
            // a new one.
            audioPlayer?.finalize()
            audioPlayer = null
            // The isInitialized check skips removal when loadPack never succeeded; reading pack
            // would otherwise throw.
            if (::pack.isInitialized) pack.changeNotifier.remove(packListener)
        }

        override fun onPause() {
            // The player is shut down but kept; onResume finds it non-null and calls start() on
            // the same instance.
            audioPlayer?.shutdown()
            pauseTime = System.currentTimeMillis()
            super.onPause()
        }

        override fun onResume() {
            super.onResume()
            // Rated packs show the like button and hide the rate button; unrated packs show the
            // reverse.
            val likeable = pack.isRated
            likeButton?.visibility = if (likeable) View.VISIBLE else View.GONE
            rateButton?.visibility = if (!likeable) View.VISIBLE else View.GONE

            // A pack unlocked while the fragment was paused has its banner and listener released
            // here.
            if (patternAdapter.isUnlocked()) {
                release()
            }

            // A new player is built only when none exists and a pack base is available; otherwise
            // the existing one is restarted.
            if (audioPlayer == null && CommonUtils.getPackBase() != null) {
                val player = AudioPlayer(
                    project,
                    CommonUtils.getPackBase()!!
                )
                audioPlayer?.finalize()
                audioPlayer = player
            }

            audioPlayer?.start()
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            // Uses the same "pack" and "isTutorial" keys that loadPack reads.
            outState.putString("pack", getPackName())
            outState.putBoolean("isTutorial", isTutorial)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // With no pack from arguments or saved state, the activity finishes and nothing is
            // bound.
            if (!loadPack(savedInstanceState)) {
                activity?.finish()
                return
            }

            view.findViewById<View>(R.id.pack_test_activity)?.apply {
                setOnClickListener(com.smaato.sdk.core.ui.a_2(10))
            }
            view.findViewById<View>(R.id.menu_btn)?.apply {
                setOnClickListener(com.smaato.sdk.core.ui.a_2(12))
            }
            view.findViewById<View>(R.id.menu_status_crack)?.apply {
                visibility = if (AppServices.settings().showMenuStatus) View.VISIBLE else View.GONE
            }
            // MainClickListener takes this fragment and an action code. This file uses 0 for like,
            // 1 for play, 2 for clear, 3 for save, 4 and 5 for these two buttons, 6 for the banner
            // button and 10 for rate.
            view.findViewById<Button>(R.id.btn_decent)?.apply {
                setOnClickListener(
                    MainClickListener(this@PackDetailFragment, 4)
                )
                visibility = if (AppServices.settings().isMidiExportEnabled) View.VISIBLE else View.GONE
            }
            view.findViewById<Button>(R.id.btn_rave)?.apply {
                setOnClickListener(
                    MainClickListener(this@PackDetailFragment, 5)
                )
                visibility = if (AppServices.settings().isDeveloper) View.VISIBLE else View.GONE
            }
            // The adapter gets the pack before the sheet and map receive it.
            patternAdapter.currentPack = pack
            patternSheet!!.apply {
                adapter.mainAdapter = patternAdapter
            }
            view.findViewById<MainMap>(R.id.main_map).adapter = patternAdapter
            // Registered with the activity as lifecycle owner, so the callback stays until the
            // activity is destroyed, not just this fragment's view.
            requireActivity().onBackPressedDispatcher.addCallback(
                requireActivity(),
                MainBackPressedCallback(this)
            )

            // In a tutorial or for an unlocked pack, release() runs at once and none of the banner
            // or listener setup below happens.
            if (patternAdapter.isUnlocked() || isTutorial) {
                release()
            } else {
                pack.changeNotifier.add(packListener)

                banner?.let {
                    val adView = it.createBannerView(requireActivity())
                    // A banner view already inside bannerLayout is only re-shown with tracking.
                    // Otherwise it is detached from any other parent and inserted at index 0,
                    // since a view can have only one parent.
                    val parent = adView.parent
                    if (parent != bannerLayout) {
                        (parent as ViewGroup?)?.removeView(adView)
                        bannerLayout?.addView(adView, 0)
                        it.show(requireActivity())
                    } else {
                        it.showAndTrack(requireActivity())
                    }
                }

                // The sheet callback is added only in landscape.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    patternSheet!!.bottomSheetBehavior.addBottomSheetCallback(
                        MainBottomSheetCallback(this)
                    )
                }

                bannerButton!!.setOnClickListener(
                    MainClickListener(this, 6)
                )
            }

            // The review flow is requested on every view creation; CompleteListener receives the
            // result.
            manager!!.requestReviewFlow().addOnCompleteListener(
                CompleteListener(this, 5)
            )

            project.onSaved = PackDrawLambda(
                this, 7
            )

            // Unlike in onResume, the new player is started here; onResume follows, finds it
            // non-null and calls start() on it as well.
            if (audioPlayer == null && CommonUtils.getPackBase() != null) {
                val player = AudioPlayer(
                    project,
                    CommonUtils.getPackBase()!!
                )
                audioPlayer?.finalize()
                audioPlayer = player
                player.start()
            }

            view.findViewById<TextView>(R.id.pack_title)?.apply {
                setText(getPackName())
            }
            view.findViewById<TextView>(R.id.pack_name)?.apply {
                setText(pack.label)
            }
            view.findViewById<TextView>(R.id.pack_bpm)?.apply {
                // A tempo of 128 shows "128 BPM".
                setText(pack.tempo.toString() + " BPM")
            }
            view.findViewById<PackImageFrameLayout>(R.id.pack_image)?.apply {
                this.pack = this@PackDetailFragment.pack
            }
            view.findViewById<PlayableButton>(R.id.stop_btn)?.apply {
                playAction = PlayButtonAction(this@PackDetailFragment, this, 0)
                stopAction =
                    StopCallback(12)
            }
            // The listener numbers the rating screen past its own actions, as the pack menu does.
            view.findViewById<View>(R.id.rate_btn)?.apply {
                setOnClickListener(
                    MainClickListener(this@PackDetailFragment, 10)
                )
            }
            view.findViewById<View>(R.id.back_btn)?.apply {
                setOnClickListener(com.smaato.sdk.core.ui.a_2(11))
            }
            likeButton?.apply {
                value = if (pack.isFavorite) LikeState.LIKE else LikeState.NOT_LIKE
                setOnClickListener(MainClickListener(this@PackDetailFragment, 0))
            }
            playButton!!.apply {
                setOnClickListener(
                    MainClickListener(this@PackDetailFragment, 1)
                )
            }
            playCheckBox!!.apply {
                onState = MainActivityCallback(this@PackDetailFragment)
                setOnCheckedChangeListener(CheckedChangeListener(this@PackDetailFragment, 0))
            }
            trackBars!!.apply {
                // CalnebexActivity.instance!! requires a live instance. The left inset becomes
                // paddingStart, which showRowPopup adds to the anchor x.
                setPadding(
                    CalnebexActivity.instance!!.systemInsets.left,
                    0,
                    CalnebexActivity.instance!!.systemInsets.right,
                    0
                )
                setAdapter(patternAdapter)
                setPlayPatternStopAction(
                    PatternStopAction(this@PackDetailFragment, 0)
                )
            }
            clearButton!!.apply {
                // Only in landscape does the pinned setting decide visibility; in portrait the
                // layout's own visibility stands.
                if ((requireActivity() as MainActivity).resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    visibility =
                        if (AppServices.settings().isClearPinned) View.VISIBLE else View.GONE
                }

                // Enabled only when the project has content, checked once here when the view is
                // created.
                isEnabled = !project.isEmpty()
                setOnClickListener(
                    MainClickListener(this@PackDetailFragment, 2)
                )
            }
            // The menu the clear button shows for a saved song confirms the clear: the song keeps
            // its file and the cleared pads go on as a new one.
            popupWindowMenu?.findViewById<View>(R.id.clear_confirm)?.setOnClickListener {
                // Order matters: the popup closes and currentFile is set to null before the same
                // action code 2 as the clear button runs.
                popupWindowMenu?.dismiss()
                project.currentFile = null
                MainClickListener(this@PackDetailFragment, 2).onClick(it)
            }
            // The render variants popup renders to MP3 (audioType 0) or WAV (1).
            popupRenderVariants?.apply {
                // dismiss is passed as a function reference so the listener can close the popup
                // when it is clicked.
                findViewById<View>(R.id.render_mp3).setOnClickListener(PackRenderClickListener(this::dismiss, 0))
                findViewById<View>(R.id.render_wav).setOnClickListener(PackRenderClickListener(this::dismiss, 1))
            }
            saveButton!!.apply {
                if ((requireActivity() as MainActivity).resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    visibility =
                        if (AppServices.settings().isSavePinned) View.VISIBLE else View.GONE
                }

                isEnabled = !project.isEmpty()
                setOnClickListener(
                    MainClickListener(this@PackDetailFragment, 3)
                )
            }
        }

        override fun onViewStateRestored(savedInstanceState: Bundle?) {
            super.onViewStateRestored(savedInstanceState)
            loadPack(savedInstanceState)
        }

        /**
         * Same lookup as the loading fragment's loadPack, but it also reads isTutorial from the
         * bundle that supplied the pack. bundle!! cannot throw here because a found pack implies a
         * non-null bundle.
         */
        fun loadPack(bundle: Bundle?): Boolean {
            if (::pack.isInitialized) return true
            val pc = bundle?.getString("pack")?.let {
                AppServices.packs().findPack(it)
            }
            pc?.let {
                pack = it
                isTutorial = bundle!!.getBoolean("isTutorial", false)
                return true
            }
            return false
        }

        /**
         * The icon is drawn above a single-line label set in 11dp text. The row theme is applied
         * last. showRowPopup later replaces these wrap-content params with equal widths.
         */
        fun createRowButton(
            rowColors: RowColors,
            @DrawableRes icon: Int, @StringRes no: Int,
            listener: View.OnClickListener?
        ): AppFontButton {
            return AppFontButton(requireContext()).apply {
                ButtonStyle.applyDefaultFont(this)
                setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
                maxLines = 1
                setText(no)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                setLayoutParams(
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                setOnClickListener(listener)
                UiHelpers.applyRowTheme(this, rowColors)
            }
        }

        fun getPackName(): String = pack.name

        /**
         * Idempotent through isReleased. It destroys the banner, removes bannerLayout from its
         * parent and unregisters the pack listener. It reads pack, so it needs loadPack to have
         * succeeded.
         */
        fun release() {
            if (!isReleased) {
                banner?.destroy()
                bannerLayout?.parent?.let {
                    (it as ViewGroup).removeView(bannerLayout)
                }
                pack.changeNotifier.remove(packListener)
                isReleased = true
            }
        }
    }
}
