/*
 * Model for one sound pack, holding its name, label, tempo and paid type, with lazily built state,
 * details, rating, product id and billing product, each created by PackInitializer with its own
 * index. resolveType combines the paid type with pro status, premium mode, the free pack name and
 * the received-pack lists in settings; toString and the purchase count logged by launchPurchase
 * both rely on it. Selection is mirrored into the settings' selectedPacks set, and changeListener
 * and stateListener fire whenever the result of checkExpired flips.
 */
package com.calnebex.zenrotro.ext

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import billing.PackProduct
import app.billing.ProductItem
import app.billing.BillingFlowRequest
import com.appodeal.ads.utils.tracker.c_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calnebex.zenrotro.R
import delegates.LazyVar
import events.BooleanSignal
import events.Signal
import io.bidmachine.h1_2
import app.pack2.Pack2 as NamedPack
import packs.PackInitializer
import app.pack2.PackPurchaseType as PaidType
import services.AppServices
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

open class Pack(
    override val name: String,
    var label: String,
    var tempo: Int,
    originalPaidType: PaidType
) : Parcelable, NamedPack {

    var items: List<*>? = null
    var relatedItems: List<*>? = null

    /**
     * Last result of checkExpired; null until its first call, and used so listeners are only told
     * of a change.
     */
    var cachedExpired: Boolean? = null
    var expiryDate: Date? = null

    val changeListener = Signal()
    val stateListener = BooleanSignal()

    val lazyState = lazy(PackInitializer(0, this))
    val lazyDetails = lazy(PackInitializer(1, this))

    /**
     * Starts from the persisted selection; assigning this field directly skips the settings update
     * that setSelected performs.
     */
    @JvmField
    var selected = AppServices.settings().selectedPacks.contains(name)
    var paidType = originalPaidType

    private var _isRated: Boolean by LazyVar(PackInitializer(2, this))
    /** The pack's product id: its lower-case name unless the server list gives one. */
    var idRaw: String by LazyVar(PackInitializer(3, this))

    val billingHolder = lazy(PackInitializer(4, this))
    val lazyBilling = lazy(PackInitializer(5, this))

    val packId: String
        get() = idRaw

    /**
     * Pro always yields BOUGHT. Otherwise an AD or PAID pack becomes BOUGHT for a premium user
     * when checkExpired is false; the free pack, or an AD or PAID pack found in its received list,
     * yields FREE; anything else keeps its own paidType.
     */
    open fun resolveType(): PaidType {
        if (!billingState.isPro.value) {
            if ((paidType == PaidType.AD || paidType == PaidType.PAID) && !checkExpired()) {
                if (AppServices.isPremium()) {
                    return PaidType.BOUGHT
                }
            }
            if (name != AppServices.settings().freePackName
                && (paidType != PaidType.AD || !AppServices.settings().receivedPacks.contains(name))
                && (paidType != PaidType.PAID || !AppServices.settings().receivedPaidPacks.contains(name))
            ) {
                return paidType
            }
            return PaidType.FREE
        }
        return PaidType.BOUGHT
    }

    /**
     * Integer division: tempo 120 gives 960000 / 120 = 8000, then 800; a tempo of 0 throws
     * ArithmeticException.
     */
    fun getPatternCentiseconds() = 960000 / tempo / 10

    fun formatDuration(i: Int): String {
        // Milliseconds for i patterns: at tempo 120, i = 10 gives 800 * 10 * 10 = 80000 ms, shown
        // as "1m 20s".
        val l = (getPatternCentiseconds().toFloat() * i * 10).toLong()

        val minutes = TimeUnit.MILLISECONDS.toMinutes(l)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(minutes)

        return if (minutes > 0)
            String.format("%dm %ds", minutes, seconds)
        else
            String.format("%ds", seconds)
    }

    override fun describeContents(): Int = 0

    /**
     * Identity is the name alone, matching hashCode, so two packs with the same name and different
     * labels or types are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Pack
                && other.name == name
    }

    val billingState: PackProduct
        get() = billingHolder.value as PackProduct

    override fun hashCode(): Int = name.hashCode()

    /**
     * Returns "???" while the product details are not loaded or have no one-time offer.
     */
    fun getPriceText() : String {
        return billingState.productDetailsHolder.value
            ?.oneTimePurchaseOfferDetails
            ?.formattedPrice ?: "???"
    }

    var isRated: Boolean
        get() = _isRated
        set(value) { _isRated = value }

    /** A pack with a release date is a new one: the new-packs group lists it. */
    val isNew: Boolean
        get() = expiryDate != null

    /**
     * True while the expiry date lies ahead of the current time and the user has neither pro nor
     * premium mode; false when there is no expiry date.
     */
    fun checkExpired() : Boolean {
        val expiryDate = expiryDate
        // With no server time known, the device clock is used instead
        val b = expiryDate != null &&
            expiryDate.time > (AppServices.serverClock().serverTime ?: System.currentTimeMillis()) &&
            !billingState.isPro.value &&
            !AppServices.settings()._isPremiumMode

        // The first result only seeds the cache; listeners are notified on later calls whose
        // result differs.
        if(cachedExpired == null) cachedExpired = b
        if(b != cachedExpired) {
            cachedExpired = b
            changeListener.run()
            stateListener.emit(b)
        }
        return b
    }

    val isCurrentlyPlaying: Boolean
        get() = AppServices.packPlayer().isActive() &&
            AppServices.packPlayer().currentName == name

    /**
     * Does nothing when the value is unchanged, so selectedPacksChanged only runs on a real
     * toggle.
     */
    fun setSelected(newSelected: Boolean) {
        if (selected != newSelected) {
            selected = newSelected
            val name = name
            if (newSelected) {
                val settings = AppServices.settings()
                settings.selectedPacks = settings.selectedPacks + name
                settings.selectedPacksChanged.run()
            } else {
                val settings = AppServices.settings()
                settings.selectedPacks = settings.selectedPacks - name
                settings.selectedPacksChanged.run()
            }
        }
    }

    open fun markBought() {
        paidType = PaidType.BOUGHT
    }

    fun launchPurchase(activity: Activity) {
        val product: ProductItem = billingState
        val responseCode =
            BillingFlowRequest(activity, product, product.manager).launch()

        // A null response code also counts as failure, since null never equals 0.
        if (responseCode?.toInt() != 0) {
            Toast.makeText(activity, activity.getString(R.string.toast_billing_error), Toast.LENGTH_LONG)
                .show()
            // The recorded exception names the first missing piece: product details, then the
            // billing manager, else a generic failure.
            val exception = if (billingState.productDetailsHolder.value == null) {
                NullPointerException("ProductDetails is null")
            } else if (billingState.manager == null) {
                NullPointerException("BillingData is null")
            } else {
                Exception("Billing launchBillingFlow result exception")
            }

            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exception)
        } else {
            AppServices.analytics().logEventNamed(
                Bundle().apply {
                    h1_2.H(this, this@Pack)
                    putString(
                        "purchased_count",
                        AppServices.packs().packs
                            .count { it.value.resolveType() == PaidType.BOUGHT }
                            .toString()
                    )
                },
                "purchase_pack_clicked"
            )
        }
    }

    fun copyFrom(pack: PackContext) {
        label = pack.label
        tempo = pack.tempo
        // A pack that already resolves to BOUGHT keeps its paid type, so refreshed data can't
        // downgrade it.
        if (resolveType() != PaidType.BOUGHT) paidType = pack.paidType
        expiryDate = pack.expiryDate
    }

    override fun toString() = "$name (${label}, $tempo, ${resolveType().name})"

    /**
     * Writes name, label, tempo and the paidType ordinal in that order; a reader must take them in
     * the same order, and expiry, items and selection are not written.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        parcel.writeString(label)
        parcel.writeInt(tempo)
        parcel.writeInt(paidType.ordinal)
    }

    companion object {

        init {
            lazy(c_2(13))
        }

        const val packIdBase = "pack.base"

        const val packId4b = "pack.4b"

        const val packId6b = "pack.6b"
        const val packId6bm = "pack.6bm"

        const val packId6ob = "pack.6ob"
        const val packId6obp = "pack.6obp"

        @JvmField
        val CREATOR = com.facebook.a_2(15)

        /** The pack's folder, where PackContext keeps its files and image. */
        @JvmStatic
        fun fileFor(context: Context, name: String): File =
            File(context.getExternalFilesDir(null), name)

    }

}
