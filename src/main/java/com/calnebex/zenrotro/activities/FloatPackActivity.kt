/*
 * Shows a pack in a floating, dismissible window and routes the user by the pack's state.
 * routeByPackState runs on every resume and whenever the pack's billing state notifies its
 * listeners. It opens PackActivity for an expired pack and shows PackStateFragment for PAID or AD
 * packs. Any other type goes to routeToMain, which opens MainActivity once the pack's base file
 * exists and shows LoadingFragment until then. PackStateFragment nests a timer, a reward or a paid
 * fragment, and the paid fragment nests further child fragments in its own container. The billing
 * listener is added in onResume and removed in onPause, so it is only registered while the
 * activity is resumed.
 */
package com.calnebex.zenrotro.activities

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import androidx.fragment.app.FragmentTransaction
import com.calnebex.zenrotro.data.ads.AdsManager.AdType as AdUnit
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.TimeCounterLoader
import com.calnebex.zenrotro.components.packview.BlurPackImageFrameLayout
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.ZenroTroPackActivity
import com.calnebex.zenrotro.ext.canShowAd2
import com.calnebex.zenrotro.ext.isAdFree
import com.calnebex.zenrotro.ext.launchTicker
import com.calnebex.zenrotro.ext.launchWithView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.billing.PurchaseGroup
import app.pack2.PackFragment
import app.pack2.PackPurchaseType
import app.ui.ActionClickListener
import services.AppServices

class FloatPackActivity : ZenroTroPackActivity() {

    /**
     * Picks its first child from the pack's resolved type when its view is created and hosts the
     * premium and buy buttons. Its children are cached in lazies, so each one is built once and
     * reused.
     */
    class PackStateFragment : PackFragment(R.layout.fragment_float_pack_state) {

        abstract class BasePackFragment : PackFragment {

            constructor() : super()

            constructor(layoutRes: Int) : super(layoutRes)

        }

        /**
         * Runs the AD flow. On resume, if an ad can be shown, it starts a 15-unit counter and
         * requests the RewardPack ad. When the counter invokes stateListener, withAd becomes true,
         * and the next resume moves the parent to the reward fragment instead of asking for
         * another ad.
         */
        class AdTimerFragment : BasePackFragment(R.layout.fragment_float_pack_timer) {

            var withAd = false

            private val stateListener = {

                view?.findViewById<TimeCounterLoader>(R.id.timeCounterLoader)?.stop()
                withAd = true

            }

            override fun onViewCreated(
                view: View,
                savedInstanceState: Bundle?
            ) {
                super.onViewCreated(view, savedInstanceState)
                // A fresh view always starts a new cycle, even if an earlier view left withAd set.
                withAd = false
            }

            override fun onResume() {

                super.onResume()

                if (pack.resolveType() == PackPurchaseType.AD) {

                    if (withAd) {

                        when(pack.resolveType()) {
                            PackPurchaseType.AD ->
                                (activity as FloatPackActivity?)
                                    ?.packStateFragment
                                    ?.value
                                    ?.let {
                                        it.showChildFragment(
                                            it.rewardFragment.value,
                                            animate = true
                                        )
                                    }
                            else -> (activity as FloatPackActivity).routeByPackState()
                        }

                        withAd = false
                        // Returning here keeps the same resume from starting the counter and
                        // requesting another ad.
                        return

                    }

                    if (activity?.canShowAd2() == true) {

                        // Counter and ad request start together. If CalnebexActivity.instance is
                        // null, the counter is already running when the request throws.
                        view?.findViewById<TimeCounterLoader>(R.id.timeCounterLoader)
                            ?.start(stateListener, 15)

                        // Throws if CalnebexActivity.instance is null.
                        AppServices.adManager()
                            .showWhenReady(
                                AdUnit.RewardPack,
                                CalnebexActivity.instance!!) { com.renlarix.sdk.h_2(this, 20)(it) }

                    } else view?.let {
                        Toast.makeText(
                            it.context,
                            R.string.toast_ad_not_loaded,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                } else (activity as FloatPackActivity).routeByPackState()

            }

            /**
             * The counter is stopped on destroy and only paused on pause, so a brief pause does
             * not end the countdown.
             */
            override fun onDestroy() {

                super.onDestroy()
                view?.findViewById<TimeCounterLoader>(R.id.timeCounterLoader)?.stop()

            }

            override fun onPause() {

                super.onPause()
                view?.findViewById<TimeCounterLoader>(R.id.timeCounterLoader)?.pause()

            }

        }

        /**
         * Handles a PAID pack. The billing listener rebinds the expiry text and is added in
         * onViewCreated and removed in onDestroyView, so it only runs while a view exists. Child
         * fragments go into ad_container and are each built once through lazies.
         */
        class PaidPackFragment : BasePackFragment(R.layout.fragment_float_pack_paid) {

            private val billingListener: () -> Unit = { view?.let { bindRemainingText(it) } }
            private val paidTimerFragment = lazy { PaidTimerFragment() }
            private val rewardCountFragment = lazy { RewardCountFragment() }
            private val interstitialLoadFragment = lazy { InterstitialLoadFragment() }

            /**
             * Unlike the parent's version, this always animates and puts the child in its own
             * container, not the parent's.
             */
            fun showChildFragment(fragment: PackChildFragment) {

                fragment.setPackName(pack.name)
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

                transaction.replace(R.id.ad_container, fragment)
                transaction.commit()

            }

            /**
             * Picks the child by time since the paid pack was last opened. If it was opened 2
             * hours ago, 21600 − 7200 = 14400 seconds remain, so a user who is not ad-free gets
             * the interstitial loader. After six hours, or for an ad-free user, the reward count
             * is shown. Any type other than PAID sends the activity back through routeByPackState.
             */
            fun advance() {

                when(pack.resolveType()) {

                    PackPurchaseType.PAID -> {

                        val openTime = AppServices.settings()
                            .lastPaidPackOpenTime

                        // Seconds left of the six-hour window since the paid pack was last opened
                        val time = 21600 - (System.currentTimeMillis() - openTime) / 1000

                        // A null activity makes isAdFree() == false fail, so that case also falls
                        // through to the reward count.
                        if (
                            time > 1
                            && activity?.isAdFree() == false
                        ) showChildFragment(interstitialLoadFragment.value)

                        else
                            showRewardCount()
                    }

                    else -> (activity as FloatPackActivity).routeByPackState()

                }

            }

            private fun showRewardCount() {

                showChildFragment(rewardCountFragment.value)

            }

            /**
             * Fills the paid text from the pack's expiry text. The view lookup is nullable, so a
             * layout without remainingTextView is skipped.
             */
            fun bindRemainingText(view: View) {

                view.findViewById<TextView>(R.id.remainingTextView)?.text = view.resources.getString(
                    R.string.paid,
                    pack.getExpiryText()
                )

            }

            override fun onDestroyView() {

                super.onDestroyView()
                (pack.lazyBilling.value as PurchaseGroup).state.listeners.remove(billingListener)

            }

            /**
             * Advances on every resume, so returning to the fragment re-evaluates the six-hour
             * window.
             */
            override fun onResume() {

                super.onResume()
                advance()

            }

            override fun onViewCreated(
                view: View,
                savedInstanceState: Bundle?
            ) {

                super.onViewCreated(view, savedInstanceState)

                // Requests the RewardPaidPack unit each time the view is created. requireActivity
                // throws if the fragment is detached.
                AppServices.adManager()
                    .adFor(AdUnit.RewardPaidPack)
                    .showAd(requireActivity(), null)

                view.findViewById<View>(R.id.actionButton).setOnClickListener { advance() }
                view.findViewById<View>(R.id.paidBuyButton).setOnClickListener(ActionClickListener(this, 2))

                bindRemainingText(view)

                (pack.lazyBilling.value as PurchaseGroup).state.listeners.add(billingListener)

            }

            /**
             * Base for the paid pack's children. paidPackFragment reaches the parent through the
             * activity's lazies, so reading it creates PackStateFragment and PaidPackFragment if
             * they do not exist yet. It is null when the activity is null, and the cast throws if
             * the activity is of another type.
             */
            abstract class PackChildFragment : PackFragment {

                constructor() : super()

                constructor(layoutRes: Int) : super(layoutRes)

                val paidPackFragment: PaidPackFragment?
                    get() =
                        (activity as FloatPackActivity?)
                            ?.packStateFragment
                            ?.value
                            ?.paidFragment
                            ?.value

            }

            /**
             * Same counter-then-ad cycle as AdTimerFragment, but for PAID packs and the
             * RewardPaidPack unit. Once the counter has fired, the next resume shows the reward
             * count.
             */
            class PaidTimerFragment : PackChildFragment(
                R.layout.fragment_float_pack_timer
            ) {

                var withAd = false

                private val stateListener = {

                    view?.findViewById<TimeCounterLoader>(R.id.timeCounterLoader)?.stop()
                    withAd = true

                }

                override fun onViewCreated(
                    view: View,
                    savedInstanceState: Bundle?
                ) {
                    super.onViewCreated(view, savedInstanceState)
                    withAd = false
                }

                override fun onResume() {

                    super.onResume()

                    if (pack.resolveType() == PackPurchaseType.PAID) {

                        if (withAd) {

                            paidPackFragment?.showRewardCount()
                            withAd = false
                            return

                        }

                        if (activity?.canShowAd2() == true) {

                            // The counter length grows with the stored ad count. With adCount 5 or
                            // more it runs 20, below that 15, so 4 gives 15 and 5 gives 20.
                            view?.findViewById<TimeCounterLoader>(R.id.timeCounterLoader)
                                ?.start(
                                    stateListener,
                                    if (AppServices.settings().adCount >= 5) 20 else 15
                                )

                            AppServices.adManager()
                                .showWhenReady(
                                    AdUnit.RewardPaidPack,
                                    CalnebexActivity.instance!!) { com.renlarix.sdk.h_2(this, 19)(it) }

                        }
                        else view?.let {
                            Toast.makeText(
                                it.context,
                                R.string.toast_ad_not_loaded,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    } else (activity as FloatPackActivity).routeByPackState()

                }

                override fun onDestroy() {

                    super.onDestroy()
                    view?.findViewById<TimeCounterLoader>(R.id.timeCounterLoader)?.stop()

                }

                override fun onPause() {

                    super.onPause()
                    view?.findViewById<TimeCounterLoader>(R.id.timeCounterLoader)?.pause()

                }

            }

            /**
             * Shows the stored ad count in the pack_url string. The count is rebound on each
             * resume, so it reflects ads watched while the fragment was paused. A tap on the view
             * switches the parent to the paid timer.
             */
            class RewardCountFragment : PackChildFragment(
                R.layout.fragment_float_pack_reward
            ) {

                private fun bindRewardCount(view: View) {

                    view.findViewById<TextView>(R.id.rewardCountTextView).text = view
                        .resources
                        .getString(
                            R.string.pack_url,
                            AppServices.settings()
                                .adCount
                                .toString()
                        )

                }

                override fun onResume() {

                    super.onResume()

                    view?.also { v -> bindRewardCount(v) }

                }

                override fun onViewCreated(
                    view: View,
                    savedInstanceState: Bundle?
                ) {

                    super.onViewCreated(view, savedInstanceState)

                    bindRewardCount(view)

                    view.setOnClickListener {

                        paidPackFragment?.let { it.showChildFragment(it.paidTimerFragment.value) }

                    }

                }

            }

            /**
             * adJob is started on resume only when none is held, and it is cancelled and cleared
             * on pause. This keeps at most one InterstitialTicker running per fragment, and only
             * while it is resumed.
             */
            class InterstitialLoadFragment : PackChildFragment(
                R.layout.fragment_float_pack_paid_ad
            ) {

                private var adJob: Job? = null

                override fun onResume() {

                    super.onResume()

                    if (adJob == null) {

                        val activity = requireActivity()

                        // Ticks every second on the main thread, starting at once
                        adJob = launchTicker(
                            activity,
                            InterstitialTicker(this),
                            Dispatchers.Main,
                            0L,
                            1_000L
                        )

                    }

                }

                override fun onPause() {

                    super.onPause()

                    adJob?.cancel()
                    adJob = null

                }

            }

        }

        /**
         * Handles an AD pack. It requests the RewardPack unit when its view is created, and a tap
         * replaces it in the parent with defaultFragment, the AdTimerFragment. The safe cast makes
         * the tap a no-op when the parent is not a PackStateFragment.
         */
        class RewardPackFragment : BasePackFragment(R.layout.fragment_float_pack_reward){

            override fun onViewCreated(
                view: View,
                savedInstanceState: Bundle?
            ) {

                super.onViewCreated(view, savedInstanceState)

                AppServices.adManager()
                    .adFor(AdUnit.RewardPack)
                    .showAd(requireActivity(), null)

                view.setOnClickListener {

                    (parentFragment as? PackStateFragment)?.let {
                        it.showChildFragment(it.defaultFragment.value, true)
                    }

                }

            }

        }

        private val paidFragment = lazy { PaidPackFragment() }
        private val rewardFragment = lazy { RewardPackFragment() }
        val defaultFragment = lazy { AdTimerFragment() }

        /**
         * Animation is optional, so the first child appears without a slide when the view is
         * created and later swaps slide in.
         */
        fun showChildFragment(fragment: BasePackFragment, animate : Boolean) {

            fragment.setPackName(pack.name)
            val transaction = childFragmentManager.beginTransaction()

            if (animate) {

                transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )

                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

            }

            transaction
                .replace(R.id.floatPackFragment, fragment)
                .commit()

        }

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
        ) {

            super.onViewCreated(view, savedInstanceState)

            // A type other than PAID or AD closes the activity instead of showing a child.
            when(pack.resolveType()) {

                PackPurchaseType.PAID -> showChildFragment(paidFragment.value, false)
                PackPurchaseType.AD -> showChildFragment(rewardFragment.value, false)
                else -> activity?.finish()

            }

            view.findViewById<View>(R.id.premiumButton).setOnClickListener(ActionClickListener(this, 0))
            view.findViewById<View>(R.id.buyButton).setOnClickListener {

                (activity as? FloatPackActivity)?.routeToMain()

            }

        }

    }

    /**
     * Binds progressBar and messageView before launching FloatPackLoader on the IO dispatcher tied
     * to the view. Reading either field before onViewCreated throws, because both are lateinit.
     */
    class LoadingFragment : PackFragment() {

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View = inflater.inflate(R.layout.fragment_float_load, container, false)

        lateinit var progressBar : ProgressBar
        lateinit var messageView : TextView

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
        ) {

            super.onViewCreated(view, savedInstanceState)

            progressBar = view.findViewById(R.id.progressBar)
            messageView = view.findViewById(R.id.messageTextView)

            launchWithView(view, Dispatchers.IO, FloatPackLoader(this, view))

        }

    }

    private val loadingFragment = lazy { LoadingFragment() }
    /**
     * Public so that child fragments can reach the cached PackStateFragment through the activity.
     */
    val packStateFragment = lazy { PackStateFragment() }

    private val packChangeListener: () -> Unit = {
        routeByPackState()
    }

    /**
     * packContext!! throws when the pack context is null. With a base file and an activity that is
     * not finishing, it records packId in openedPacks, opens MainActivity with the pack and
     * tutorial extras, and finishes. Without a base file it shows the loading fragment.
     */
    fun routeToMain() {

        if (packContext!!.getBaseFile() != null) {

            if (!isFinishing) {

                packId?.let { AppServices.settings().openedPacks += it }

                startActivity(
                    Intent(this, MainActivity::class.java)
                        .putExtra("pack", packId)
                        .putExtra("isTutorial", isTutorial)
                )

                finish()

            }

        } else showFragment(loadingFragment.value)

    }

    /**
     * The pack name is set only when packId is non-null. Every swap in the main container slides.
     */
    fun showFragment(fragment: PackFragment) {

        packId?.let { fragment.setPackName(it) }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

        transaction.replace(R.id.container, fragment)
        transaction.commit()

    }

    /**
     * Decides in order: a null pack context finishes the activity. An expired pack is recorded in
     * openedPacks and handed to PackActivity with a fade. A PAID or AD pack shows the state
     * fragment, and anything else goes to routeToMain.
     */
    fun routeByPackState() {

        if (packContext != null) {

            val pack = packContext

            when {

                pack!!.checkExpired() -> {

                    packId
                        ?.let { AppServices.settings().openedPacks += it }

                    startActivity(
                        Intent(this@FloatPackActivity, PackActivity::class.java)
                            .putExtra("pack", packId)
                            .putExtra("isTutorial", isTutorial)
                    )

                    overridePendingTransition(R.anim.no_anim, R.anim.fade_out_float_pack)

                    finish()

                }

                else -> {

                    when (pack.resolveType()) {

                        PackPurchaseType.PAID,
                        PackPurchaseType.AD -> showFragment(packStateFragment.value)

                        else -> routeToMain()

                    }

                }

            }

        } else finish()

    }

    override fun onResume() {

        super.onResume()

        routeByPackState()

        // The listener is added on each resume and removed on each pause, so the two stay paired.
        packContext
            ?.lazyBilling
            ?.value
            .let { it as PurchaseGroup? }
            ?.state
            ?.listeners
            ?.add(packChangeListener)

    }

    override fun onPause() {

        // commit writes synchronously on the calling thread, before the activity leaves the
        // foreground.
        AppServices.settings().preferences.edit().commit()

        packContext
            ?.lazyBilling
            ?.value
            .let { it as PurchaseGroup? }
            ?.state
            ?.listeners
            ?.remove(packChangeListener)

        super.onPause()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The touch listener returns false, so touches still reach child views. Only CHANGING
        // transitions are enabled, so size changes from swapped fragments animate, while views
        // appearing or disappearing do not.
        LayoutInflater.from(this).inflate(R.layout.activity_float_pack, null).also {

            it.setOnTouchListener { _, _ -> false }

            (it as ViewGroup)
                .layoutTransition = LayoutTransition().apply {
                    disableTransitionType(LayoutTransition.APPEARING)
                    disableTransitionType(LayoutTransition.DISAPPEARING)
                    enableTransitionType(LayoutTransition.CHANGING)
                }

            setContentView(
                it,
                FrameLayout
                    .LayoutParams(

                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT

                    )

                    .apply {

                        // Centres the content and leaves a 20dp margin on every side. Width
                        // matches the parent, and height wraps the content.
                        gravity = Gravity.CENTER
                        (dpToPx(20f).toInt()).also { setMargins(it, it, it, it) }

                    }

            )

        }

        setFinishOnTouchOutside(true)

        packContext?.also {

            findViewById<PackViewButton>(R.id.pack_button)?.pack = it
            findViewById<BlurPackImageFrameLayout>(R.id.packFrameLayout).pack = packContext!!

        }

    }

    /**
     * Every click on the first child of the decor view finishes the activity. first() throws if
     * the decor view has no children.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onAttachedToWindow() {

        super.onAttachedToWindow()

        (window.decorView as ViewGroup).children.first().setOnClickListener { finish() }

    }

    /**
     * Every finish path, including routeToMain and the finishOnTouchOutside dismissal, ends with
     * the fade-out transition.
     */
    override fun finish() {

        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.fade_out_float_pack)

    }

    companion object {

        const val DEFAULT_INDEX = 0

    }

}
