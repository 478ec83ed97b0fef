/*
 * Runs one of many small callbacks through a single function object: `kind` picks the branch,
 * `target` and `arg` are fixed when it is built, and `p1` arrives on each call. Every branch casts
 * these three values to the types it expects, so a mismatched kind and payload fails with
 * ClassCastException. Branches cover pack playback, ad and consent JSON fields, billing readiness,
 * in-app updates, runtime shutdown, pack export results, file selection mode and dialog setup.
 * Only kinds 16 and 17 return a value of their own; every other branch ends in Unit.
 */
package app.callbacks2

import android.app.Activity
import android.content.IntentSender
import android.content.SharedPreferences
import android.graphics.Point
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.work.s_2
import app.billing.BillingManager as BillingConnection
import app.billing.ProductItem as IapDetailsRepository
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxNetworkResponseInfo
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.g1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.AboutActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.components.RenderPlayerItem
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.calnebex.zenrotro.ext.PackContext
import services.AppServices
import app.popup.BasePopup as BaseDialog
import dialogs.PackDialog
import app.packs.ui.PlayerItemHolder as FileItemHolder
import app.packs.ui.SelectablePackAdapter as FilesViewModel
import io.sentry.android.replay.util.c_2
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import app.pack2.PackPurchaseType
import json.JsonBuilderLambda
import listeners.UpdateFlags
import ui.callbacks.InstallStateHandler as UpdateStateListener
import storage.SelectableAdapter as ItemRegistry
import org.bidon.sdk.ads.banner.render.AdRendererImpl
import app.pack.PackPlayer as PreviewPlayer
import runtime.RuntimeController
import runtime.RuntimeState
import runtime.ValueRecorder
import scheduling.MainThreadTimer
import state.ValueCallback
import stream.StreamBuffer
import update.ErrorUtils
import update.UpdateManager as UpdateController
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions as UpdateOptions

/**
 * Kinds 0 to 21 each have a branch, and any other kind falls through to the file checkbox branch
 * at the end.
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0: redraws the pack button, logs a pack event for the pack, and hands
                // playback callbacks to the player that was passed in.
                val view = target as PackViewButton
                val vm = arg as PackContext
                val slider = p1 as PreviewPlayer
                view.postInvalidate()
                AppServices.analytics().logPackEvent(68, vm)
                // The pack's callback becomes both the completion and the stop listener.
                slider.setListeners(PackPlaybackCallback(0, vm))
            }
            1 -> {
                val countryCode = target as String
                val value = arg as MaxAd
                (p1 as JsonObjectBuilder).apply {
                    hasValue("country_code", countryCode)
                    hasValue("placement", value.placement)
                    hasValue("network_name", value.networkName)
                    hasValue("network_placement", value.networkPlacement)
                    hasValue("dsp_name", value.dspName)
                    hasValue("ad_unit_id", value.adUnitId)
                    hasValue("creative_identifier", value.creativeId)
                    hasValue("ad_review_creative_identifier", value.adReviewCreativeId)
                    hasValue("dsp_identifier", value.dspId)

                    hasObject("bidon_data", jsonObject(JsonBuilderLambda(value, 4)))
                }
            }
            2 -> {
                val supportedBidFormatKeys = target as Set<String>
                val value = arg as MaxNetworkResponseInfo
                (p1 as JsonObjectBuilder).apply {
                    // Writes one field per supported key, taking its value from the response
                    // credentials; with no credentials the value passed is null.
                    supportedBidFormatKeys.forEach { key ->
                        hasValue(key, value.credentials?.get(key))
                    }
                }
            }
            3 -> {
                // Kind 3: copies the icon, main image and video from the received assets into the
                // ad's stored assets, then invokes the callback once all three are set.
                val adImpl = target as com.appodeal.ads.nativead.a_2
                val callback = arg as g1_2
                p1 as MediaAssets
                val ad = adImpl.a.mediaAssets
                ad.icon = p1.icon
                ad.mainImage = p1.mainImage
                ad.video = p1.video
                callback.invoke()
            }
            4 -> {
                val sp = target as SharedPreferences
                val key = arg as String
                (p1 as JsonObjectBuilder).apply {
                    // Kind 4: copies every stored preference whose key starts with the prefix, so
                    // prefix "ad_" copies "ad_id" and "ad_ts" but not "my_ad_id".
                    sp.all.filterKeys { it.startsWith(key) }.forEach {
                        hasValue(it.key, it.value)
                    }
                }
            }
            5 -> {
                val consentCache = target as com.appodeal.consent.cache.c_2
                val key = arg as String
                (p1 as JsonObjectBuilder).apply {
                    // Same prefix filter as kind 4, applied to the preferences held by the consent
                    // cache.
                    consentCache.b.all.filterKeys { it.startsWith(key) }.forEach {
                        hasValue(it.key, it.value)
                    }
                }
            }
            6 -> {
                val billingClient = target as BillingConnection
                val products = arg as MutableList<IapDetailsRepository>
                val isBillingServiceReady = p1 as Boolean
                // Kinds 6 and 7 act only when the ready flag is true; false does nothing and does
                // not retry.
                if (isBillingServiceReady) {
                    billingClient.queryDetails(products)
                }
            }
            7 -> {
                val iapDetailsRepository = target as IapDetailsRepository
                val callback = arg as BillingConnection
                val isBillingServiceReady = p1 as Boolean
                if (isBillingServiceReady) {
                    iapDetailsRepository.requestDetails(callback)
                }
            }
            8 -> {
                val updateState = target as UpdateController
                val activity = arg as CalnebexActivity
                val updateInfo = p1 as UpdateInfo
                // Kind 8: an update that is already downloaded is completed; otherwise, if an
                // update is available, the update flow is started.
                try {
                    if (updateInfo.installStatus() == 11) {
                        updateState.completeUpdate()
                    } else if (updateInfo.updateAvailability() == 2) {
                        // Type 1 when its flow is available, otherwise type 0 with a state listener
                        val immediateAllowed = updateInfo.isUpdateTypeAllowed(UpdateOptions.defaultOptions(1))
                        // The state listener is registered only for the non-immediate flow, and
                        // before the flow starts, so it is present for the install state changes
                        // that follow.
                        if (!immediateAllowed) {
                            val listener = UpdateStateListener(updateState)
                            synchronized(updateState) {
                                updateState.listeners.register(listener)
                            }
                        }
                        val options = UpdateOptions.defaultOptions(if (immediateAllowed) 1 else 0)
                        // Play marks the info as used when it launches the flow, so repeated
                        // calls with the same info start the flow at most once. Request code 1234
                        // is what the activity's result callback receives for this flow.
                        updateState.manager.startUpdateFlowForResult(updateInfo, activity, options, 1234)
                        // Set only after the flow call returns; if it throws SendIntentException,
                        // the flag stays unchanged and the error is only printed.
                        UpdateFlags.updateFlowShown = true
                    }
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
            9 -> {
                val rs = target as ValueRecorder
                val callback = arg as ValueCallback?
                rs.record(p1)
                callback?.onValue(p1)
            }
            10 -> {
                val oldState = target as RuntimeController
                val e = arg as Throwable?
                val throwable = p1 as Throwable?
                synchronized(oldState.stateLock) {
                    // Kind 10: the new throwable is attached to the close cause only when both
                    // exist and it is not a cancellation; the cause is stored and the state moves
                    // to ShutDown while the lock is held, so the two change together.
                    if (e != null && throwable != null && throwable !is CancellationException) {
                        ErrorUtils.addSuppressed(e, throwable)
                    }
                    oldState.closeCause = e
                    oldState.stateFlow.update(null, RuntimeState.ShutDown)
                }
            }
            11 -> {
                val callback = target as (Pair<String, File?>?) -> Unit
                val context = arg as ZenroTroActivity
                val result = p1 as Pair<String, File?>?

                val file = result?.second

                // Kind 11: a missing, unreadable or non-regular file is treated as a failed export
                // and the caller gets null instead of the pair.
                if (file == null || !file.canRead() || !file.isFile) {
                    // Chooses the reason: no file gives unknown_error, a readable path that is not
                    // a regular file such as a directory gives file_not_found, and an unreadable
                    // one gives no_read_permissions.
                    val reason =
                        context
                            .getString(if (file == null) R.string.unknown_error else if (file.canRead()) R.string.file_not_found else R.string.no_read_permissions)

                    val message =
                        context
                            .getString(R.string.unable_to_export_pack, reason)

                    Toast
                        .makeText(context, message, Toast.LENGTH_SHORT)
                        .show()

                    // Removes whatever was left at the path before reporting the failure.
                    file?.delete()
                    callback.invoke(null)
                } else callback.invoke(result)
            }
            12 -> {
                val subs = target as ItemRegistry
                val events = arg as n0_2<*>
                // Drop references whose items were collected
                subs.items = subs.items.filter { it.get() != null }
                subs.items.forEach { weakRef ->
                    val item = weakRef.get() as RenderPlayerItem?
                    item?.setCheckableMode(events.b as Boolean)
                }
            }
            13 -> {
                val buffer = target as StreamBuffer
                val file = arg as s_2
                val e = p1 as IOException

                // Kind 13: the IOException is received but not used; the call on the file runs
                // while the buffer's lock is held.
                synchronized(buffer) {
                    file.j()
                }
            }
            14 -> {
                val timer = target as MainThreadTimer
                val task = arg as c_2

                // Kind 14: removes pending posts of the task from the timer's handler, so a
                // scheduled run does not happen.
                timer.handler.removeCallbacks(task)
            }
            15 -> {
                val dialog = target as BaseDialog
                val showAction = arg as ((BaseDialog) -> Unit)?
                p1 as BaseDialog

                dialog.window.isShowing
                // Kind 15: records when the dialog was shown, then runs the optional show action
                // on it.
                dialog.showTime = System.currentTimeMillis()
                showAction?.invoke(dialog)
            }
            16 -> {
                val renderer = (target as AdRendererImpl)
                val activity = arg as Activity
                val delegate = p1 as Activity

                // Kinds 16 and 17 delegate to the renderer and return its result instead of Unit.
                return AdRendererImpl.a(renderer, activity, delegate)
            }
            17 -> {
                val renderer = target as AdRendererImpl
                val callback = arg as () -> Unit
                val size = p1 as Point
                return AdRendererImpl.e(renderer, callback, size)
            }
            18 -> {
                val label = target as TextView
                val activity = arg as AboutActivity
                val text = p1 as String?
                if (text != null) {
                    label.text = text
                    label.setOnClickListener(com.appodeal.ads.adapters.iab.unified.g_2(5, activity, text))
                }
            }
            19 -> {
                val dialog = target as PackDialog
                val fragment = arg as MainActivity.PackDetailFragment
                p1 as BaseDialog

                // Kind 19: each view may be missing from the content, so every lookup is
                // null-checked; the first is shown only while the pack is not bought, and the
                // other two are disabled while the pack's downloader is running.
                val view: View? = dialog.getContentView().findViewById(2131363097)
                if (view != null) {
                    view.visibility = if (fragment.pack.resolveType() != PackPurchaseType.BOUGHT) View.VISIBLE else View.GONE
                }
                val view1: View? = dialog.getContentView().findViewById(2131362080)
                if (view1 != null) {
                    view1.isEnabled = !(fragment.pack.downloader.running as AtomicBoolean).get()
                }
                val view2: View? = dialog.getContentView().findViewById(2131363137)
                if (view2 != null) {
                    view2.isEnabled = !(fragment.pack.downloader.running as AtomicBoolean).get()
                }
            }
            20 -> {
                val fragment = target as MenuActivity.SelectionFragment
                val viewModel = arg as FilesViewModel
                val selectionMode = p1 as Boolean

                // Kind 20: the select and import buttons appear only outside selection mode, while
                // the delete and cancel buttons appear only inside it.
                fragment.selectModeButton?.visibility = if (!selectionMode) View.VISIBLE else View.GONE
                fragment.submitDeleteButton?.visibility = if (selectionMode) View.VISIBLE else View.GONE
                val actions = fragment.submitDeleteButton
                if (actions != null) {
                    // Runs only when the delete button exists, passing whether any file is
                    // selected.
                    io.sentry.config.a_2.x(actions, viewModel.selectedFiles.isNotEmpty())
                }
                fragment.cancelButton?.visibility = if (selectionMode) View.VISIBLE else View.GONE
                fragment.importButton?.visibility = if (!selectionMode) View.VISIBLE else View.GONE
            }
            21 -> {
                val fragment = target as MenuActivity.SelectionFragment
                val activity = arg as MenuActivity
                p1 as View

                // Kind 21: clicks the activity's menu button only when the fragment is hosted by a
                // MenuActivity.
                if (fragment.context is MenuActivity) {
                    activity.menuButton?.performClick()
                }
            }
            else -> {
                val holder = target as FileItemHolder
                val viewModel = arg as FilesViewModel
                val checked = p1 as Boolean
                // Checkbox branch: an item without a file leaves the selection unchanged.
                val file = holder.item.file
                if (file != null) {
                    if (checked) {
                        val selected = viewModel.selectedFiles
                        selected.add(file)
                        // The set is dispatched after each change so observers always see the
                        // current selection.
                        viewModel.fileTracker.dispatch(selected)
                    } else {
                        val selected = viewModel.selectedFiles
                        selected.remove(file)
                        // Unchecking the last selected file leaves selection mode, and the now
                        // empty set is still dispatched.
                        if (selected.isEmpty()) {
                            viewModel.selectableAdapter.checkableMode.setValue(false)
                        }
                        viewModel.fileTracker.dispatch(selected)
                    }
                }
            }
        }
        // Every branch except 16 and 17 ends here.
        return Unit
    }

}
