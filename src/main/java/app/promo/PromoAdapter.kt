/*
 * Supplies the promo cards of a RecyclerView. populateItems decides which PromoType entries belong
 * in an IndexedSet, and the adapter reads that set by position to pick view types and build card
 * views. The premium card is always added. The Beat Machine, notification and internet cards are
 * added or removed depending on whether the Beat Machine package is installed, whether
 * notification permission is granted and whether e0_2.C returns false. Each card gets its click
 * listener when its view is created, and onBindViewHolder is empty, so no card holds
 * position-specific data.
 */
package app.promo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.packs.ui.BaseViewHolder
import app.player.view.PackCardView
import com.calnebex.zenrotro.R
import com.moloco.sdk.internal.publisher.e0_2
import compat.PermissionCompat
import services.AppServices

class PromoAdapter(context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The function can be called again on a filled set: adding a present entry or removing an
         * absent one changes nothing, so cards never repeat. A card that is removed and later
         * added again moves to the end of the order.
         */
        fun populateItems(context: Context, items: IndexedSet<PromoType>) {
            items.add(PromoType.PREMIUM)

            val pm = context.packageManager
            // getPackageInfo throws NameNotFoundException for a missing package, so reaching true
            // means it is installed; on API 33 and up the PackageInfoFlags overload is used.
            val beatmachineFound = try {
                if (Build.VERSION.SDK_INT >= 33) {
                    pm.getPackageInfo("com.calnebex.beatmachine", PackageManager.PackageInfoFlags.of(0))
                } else {
                    pm.getPackageInfo("com.calnebex.beatmachine", 0)
                }
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            // Log a change of the Beat Machine install state since the last check
            if (!beatmachineFound) {
                // beatmachineIsDownloaded is null before the first check and otherwise holds the
                // last seen state, so an event fires only on a change. For example, a first check
                // with the app missing logs 84, and going from stored true to missing after a tap
                // logs 88.
                if (AppServices.settings().beatmachineIsDownloaded != false) {
                    if (AppServices.settings().beatmachineIsDownloaded == null) {
                        AppServices.analytics().logEvent(84, null)
                    } else {
                        if (AppServices.settings().beatmachineIsClicked) {
                            AppServices.analytics().logEvent(88, null)
                        } else {
                            AppServices.analytics().logEvent(86, null)
                        }
                    }
                    AppServices.settings().beatmachineIsDownloaded = false
                }
                items.add(PromoType.BEAT_MACHINE)
            } else {
                // This mirrors the missing-package branch: a first check logs 83, and a change
                // from false logs 87 after a tap, otherwise 85.
                if (AppServices.settings().beatmachineIsDownloaded != true) {
                    if (AppServices.settings().beatmachineIsDownloaded == null) {
                        AppServices.analytics().logEvent(83, null)
                    } else {
                        if (AppServices.settings().beatmachineIsClicked) {
                            AppServices.analytics().logEvent(87, null)
                        } else {
                            AppServices.analytics().logEvent(85, null)
                        }
                    }
                    AppServices.settings().beatmachineIsDownloaded = true
                }
                // Once the app is installed, its card is dropped from the list.
                items.remove(PromoType.BEAT_MACHINE)
            }

            val notificationGranted = PermissionCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

            if (!notificationGranted) {
                items.add(PromoType.NOTIFICATION)
            } else {
                items.remove(PromoType.NOTIFICATION)
            }

            // Offline, the internet card shows (its tap opens the cookies screen).
            if (!e0_2.C(context)) {
                items.add(PromoType.INTERNET)
            } else {
                items.remove(PromoType.INTERNET)
            }
        }
    }

    /**
     * The set is filled only in init; the constructor's context is not kept.
     */
    val items = IndexedSet<PromoType>()

    init {
        populateItems(context, items)
    }

    /**
     * The set's size always equals the length of orderedItems, so positions stay in range.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This locks the same monitor as IndexedSet's mutators, so the list cannot change during
        // the read.
        return synchronized(items) {
            items.orderedItems[position]
        }.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is mapped back to its PromoType, and an unknown value falls back to the premium
        // card.
        return BaseViewHolder(when (PromoType.values().firstOrNull { viewType == it.viewType } ?: PromoType.PREMIUM) {
            PromoType.PREMIUM -> {
                PackCardView(parent.context).apply {
                    setOnClickListener(ActionClickListener(0))
                }
            }
            PromoType.NOTIFICATION -> {
                View.inflate(parent.context, R.layout.item_promo_notification, null).apply {
                    setOnClickListener(ActionClickListener(1))
                }
            }
            PromoType.BEAT_MACHINE -> {
                View.inflate(parent.context, R.layout.item_promo_beatmachine, null).apply {
                    setOnClickListener(ActionClickListener(2))
                }
            }
            PromoType.INTERNET -> {
                View.inflate(parent.context, R.layout.item_promo_internet, null).apply {
                    setOnClickListener(com.smaato.sdk.core.ui.a_2(29))
                }
            }
        }.apply {
            // Every card is sized to fill its parent in both directions.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        })
    }
}
