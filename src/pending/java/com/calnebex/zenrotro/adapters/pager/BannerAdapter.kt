/*
 * Supplies the banner pages of a pager: a few fixed promo views chosen from the installed-app and
 * notification-permission state. `updateHashSet` builds the set of banner `Types` at construction
 * and again on each `notification` call. That set is kept in `IndexLinkedHashSet`, which also
 * keeps an ordered list so a position can be read back as a type. Each type's `value` doubles as
 * the view type, and each banner view is built once with its click handler, so binding does
 * nothing. The beat-machine checks also record install/removal changes in settings and analytics.
 */
package com.calnebex.zenrotro.adapters.pager

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calnebex.core.ext.isPackageExisted
import com.calnebex.core.ext.startUriActivity
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.CookieActivity
import com.calnebex.zenrotro.adapters.recycler.StandardViewHolder
import com.calnebex.zenrotro.components.Banner
import com.calnebex.zenrotro.ext.ZenroTroActivity
import java.util.Collections
import java.util.Random

class BannerAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A linked set that mirrors each accepted element into `list`, so `get` can read by position
     * in insertion order.
     */
    class IndexLinkedHashSet<E> : LinkedHashSet<E> {

        /**
         * Kept in step with the set by the overrides below; `get` and `shuffle` read or reorder
         * only this list, not the set's own iteration order.
         */
        private val list = ArrayList<E>()

        constructor() : super()
        constructor(initialCapacity: Int) : super(initialCapacity)
        constructor(initialCapacity: Int, loadFactor: Float) : super(initialCapacity, loadFactor)
        /**
         * A null collection throws; elements go through `addAll` so the list is filled too.
         */
        constructor(c: Collection<E>?) : super() {
            addAll(c!!)
        }

        /**
         * The element reaches the list only if the set accepted it, so duplicates never appear
         * twice in the list.
         */
        @Synchronized
        override fun add(element: E) =
            if (super.add(element)) list.add(element) else false

        /**
         * Adds one at a time through `add` so each new element is mirrored; returns true if at
         * least one was new.
         */
        @Synchronized
        override fun addAll(elements: Collection<E>): Boolean {
            var changed = false
            elements.forEach {
                if (add(it)) {
                    changed = true
                }
            }
            return changed
        }

        @Synchronized
        override fun clear() {
            super.clear()
            list.clear()
        }

        @Synchronized
        operator fun get(index: Int) = list[index]

        @Synchronized
        override fun remove(element: E) =
            if (super.remove(element)) list.remove(element) else false

        /**
         * The list is only filtered when the set actually changed, so the two stay equal.
         */
        @Synchronized
        override fun removeAll(elements: Collection<E>): Boolean {
            val elementsSet = elements.toSet()

            return if (super.removeAll(elementsSet)) list.removeAll(elementsSet) else false
        }

        @Synchronized
        override fun retainAll(elements: Collection<E>): Boolean {
            val elementsSet = elements.toSet()

            return if (super.retainAll(elementsSet)) list.retainAll(elementsSet) else false
        }

        /**
         * Reorders only the list, so positions change but set iteration order does not.
         */
        fun shuffle() = Collections.shuffle(list)
        fun shuffle(random: Random) = Collections.shuffle(list, random)

        override val size: Int
            get() = super.size
    }

    /**
     * `value` is handed to RecyclerView as the view type and read back through `fromInt`.
     */
    enum class Types(val value: Int) {
        PREMIUM(0),
        SUPPORT(1),
        BEAT_MACHINE(2),
        NOTIFICATION(3),

        ;

        companion object {
            /**
             * Any unknown value falls back to PREMIUM; for example, `fromInt(7)` gives PREMIUM.
             */
            fun fromInt(value: Int) = entries.find {
                it.value == value
            } ?: PREMIUM
        }
    }

    /**
     * The current banners in display order; this code never adds SUPPORT.
     */
    private val elements = IndexLinkedHashSet<Types>()

    init {
        updateHashSet(context, elements)
    }

    /**
     * Re-adding an existing type is ignored, so positions stay put; a type removed and later added
     * again goes to the end. Example: [PREMIUM, BEAT_MACHINE, NOTIFICATION] becomes [PREMIUM,
     * NOTIFICATION] once the app is installed, and [PREMIUM, NOTIFICATION, BEAT_MACHINE] if it is
     * removed again.
     */
    private fun updateHashSet(context: Context, hashSet: HashSet<Types>) {
        hashSet.add(Types.PREMIUM)
        if (context.packageManager.isPackageExisted("com.calnebex.beatmachine")) {
            // The stored flag is compared first so each install-state change is tracked once: null
            // means first check, and a prior click marks the install as following the banner.
            if (ZenroTro.settings.beatmachineIsDownloaded != true) {
                if (ZenroTro.settings.beatmachineIsDownloaded == null) ZenroTro.analytics.trackEventBeatMachineIsDownloaded()
                else if (ZenroTro.settings.beatmachineIsClicked) ZenroTro.analytics.trackEventBeatMachineWasInstalledAfterClick()
                else ZenroTro.analytics.trackEventBeatMachineWasInstalled()
                ZenroTro.settings.beatmachineIsDownloaded = true
            }
            // No beat-machine banner once the app is installed.
            hashSet.remove(Types.BEAT_MACHINE)
        } else {
            // Mirror of the install branch: events fire only when the stored flag was not already
            // false.
            if (ZenroTro.settings.beatmachineIsDownloaded != false) {
                if (ZenroTro.settings.beatmachineIsDownloaded == null) ZenroTro.analytics.trackEventBeatMachineIsNotDownloaded()
                else if (ZenroTro.settings.beatmachineIsClicked) ZenroTro.analytics.trackEventBeatMachineWasRemovedAfterClick()
                else ZenroTro.analytics.trackEventBeatMachineWasRemoved()
                ZenroTro.settings.beatmachineIsDownloaded = false
            }
            hashSet.add(Types.BEAT_MACHINE)
        }
        // The notification banner shows only while POST_NOTIFICATIONS is not granted.
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) hashSet.add(Types.NOTIFICATION)
        else hashSet.remove(Types.NOTIFICATION)
    }

    override fun getItemCount() = elements.size

    /**
     * `get` reads the ordered list, so positions follow insertion order.
     */
    override fun getItemViewType(position: Int) = elements[position].value

    /**
     * Rebuilds the set from the current state and redraws everything, because the exact inserted
     * or removed positions are not tracked.
     */
    fun notification(context: Context) {
        updateHashSet(context, elements)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StandardViewHolder(
            when (Types.fromInt(viewType)) {
                Types.BEAT_MACHINE -> createBeatMachineBanner(parent.context)
                Types.NOTIFICATION -> createNotificationBanner(parent.context)
                Types.PREMIUM -> createPremiumBanner(parent.context)
                Types.SUPPORT -> createSupportBanner(parent.context)
            }
        ).also {
            // Each banner fills the whole page in both directions.
            it.itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

    /**
     * Banner views are static, and their click handlers are set when they are created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    private fun createSupportBanner(context: Context) = View.inflate(
        context, R.layout.view_banner_support, null
    ).apply {
        setOnClickListener(::onSupportBannerClicked)
    }

    private fun createPremiumBanner(context: Context) = Banner(context).apply {
        setOnClickListener(::onPremiumBannerClicked)
    }

    private fun createBeatMachineBanner(context: Context) = View.inflate(
        context, R.layout.view_banner_beat_machine, null
    ).apply {
        setOnClickListener(::onBeatMachineBannerClicked)
    }

    private fun createNotificationBanner(context: Context) = View.inflate(
        context, R.layout.view_banner_notification, null
    ).apply {
        setOnClickListener(::onNotificationBannerClicked)
    }

    /**
     * Does nothing unless the view belongs to an ZenroTroActivity.
     */
    private fun onNotificationBannerClicked(view: View) {
        (view.context as? ZenroTroActivity)?.requestNotificationsPermissions(true)
    }

    private fun onPremiumBannerClicked(view: View) {
        ZenroTro.analytics.trackEventAdBannerClicked()
        io.sentry.config.a_2.z(view.context, true, "lib")
    }

    /**
     * From API 33 on, the transition is passed as an options bundle; below that it is set after
     * the start, and only when the context is an Activity. The `apply` returns the context.
     */
    private fun onSupportBannerClicked(view: View) = view.context.apply {
        val intent = Intent(this, CookieActivity::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) startActivity(
            intent, ActivityOptions.makeCustomAnimation(
                this,
                R.anim.animation_activity_1_enter,
                R.anim.animation_activity_1_exit
            ).toBundle()
        ) else {
            startActivity(intent)
            (this as? Activity)?.apply {
                overridePendingTransition(
                    R.anim.animation_activity_1_enter, R.anim.animation_activity_1_exit
                )
            }
        }
    }

    /**
     * Setting `beatmachineIsClicked` lets a later `updateHashSet` report an install as following
     * the click.
     */
    private fun onBeatMachineBannerClicked(view: View) {
        view.context.startUriActivity("https://play.google.com/store/apps/details?id=com.calnebex.beatmachine")
        ZenroTro.analytics.trackEventBeatMachineBannerClick()
        ZenroTro.settings.beatmachineIsClicked = true
    }
}
