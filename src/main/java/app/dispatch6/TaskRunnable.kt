/*
 * Runs one of many small, unrelated jobs picked by kind, and each job takes its inputs from
 * payload and extra cast to the types that job's branch expects. The jobs cover ad load and
 * revenue callbacks, audio and network-type setup, decoder sessions, crash metadata and non-fatal
 * reports, view indexing timers and digests, media period seek information, a shared retry queue,
 * sample file playback and applying batched player updates. The class keeps no state beyond its
 * three fields. Branches change the objects they are given, plus shared statics such as
 * AudioServices and RetryQueue. run does the chosen job once, on whatever thread calls it.
 */
package app.dispatch6

import adload.AdLoadCallback
import adload.AdLoadReporter
import adload.AdLoadResult
import android.animation.AnimatorSet
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.s0_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.n_2
import app.ads.gam.AdUtils
import app.ads.gam.RewardedPaidEventListener
import app.ui.PlayableButtonCallback
import audiostate.AudioServices
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.rewarded.RewardedAd
import com.ogury.ad.internal.d7_2
import com.ogury.ad.internal.qd_2
import com.calnebex.zenrotro.components.PlayableButton
import com.calnebex.zenrotro.components.RenderPlayerItem
import coroutine.Dispatch
import coroutine.Launcher
import app.event.EventMetadata
import crashdata.MetadataWriter
import crashdata.Sanitizer
import crashguard.CrashGuard
import crashreports.CrashController
import crashreports.CrashReporting
import crashworkers.CrashWorkers
import decodelisteners.DecodeListenerImpl
import decoder.MediaDecoder
import decoderfactory.DecoderFactory
import decodecallbacks.SessionCallback
import decoding.DecodeSession
import deferred.DeferredCall
import services.AppServices as Engines
import entries.CleanupEntry
import eventretry.RetryQueue
import failures.DecodeFailure
import foreground.ForegroundInfoTask
import futures.CancelledValue
import futures.WorkFuture
import guarded.GuardedRunner
import indexing.AppEventSender
import indexing.IndexRequests
import indexing.ViewIndexer
import inputtracking.InputTracker
import app.pack2.ImportFile as SampleFile
import logging.ErrorLog
import mediautil.Checks
import mediautil.DeviceInfo
import mediautil.NetworkTypeMonitor
import metadata.MetadataHolder
import metadatatasks.MetadataTask
import observable.ObservedValue
import pending.PendingResult
import playbackupdates.PlaybackUpdate
import player.ExoPlayerImpl
import player.MediaSourceHolder
import player.PlaybackInfo
import player.PlayerAudioObserver
import player.PlaylistTimeline
import playerevents.IntEvent
import playui.AnimationBlock
import progressive.DurationSeekMap
import progressive.MediaPeriodImpl
import seeking.SeekInfo
import seeking.UnseekableInfo
import serial.SerialTaskExecutor
import suspendblocks.SuspendBlock
import telephony.TelephonyListener
import timelines.MediaTimeline
import tokens.TokenCache
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.Timer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * kind picks the branch of run, and payload and extra are read only there. A mismatched pair
 * therefore fails with ClassCastException when run executes, not when the object is built. Values
 * 0 to 28 each have their own branch; every other value, negative ones included, falls into the
 * final else as a player update.
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0: after an ad load, the same result goes first to the callback and then to
                // the reporter along with that callback. The result is null when no ad was
                // returned.
                val adapter = payload as com.appodeal.ads.adapters.admobmediation.rewarded_video.a_2
                val ad = extra as RewardedAd?
                val callback: AdLoadCallback = adapter.d as AdLoadCallback
                var loadInfo: AdLoadResult? = null
                if (ad != null) {
                    // The price comes from AdUtils using the fixed string array and the ad. The
                    // result also carries the ad's response info as text.
                    val estimatedPrice = AdUtils.extractEstimatedPrice(arrayOf("zzb", "zza", "b", "k", "ae"), ad)
                    loadInfo = AdLoadResult(estimatedPrice, ad.responseInfo.toString())
                }
                callback.onLoadResult(loadInfo)
                (adapter.e as AdLoadReporter).report(callback, loadInfo)
            }

            1 -> {
                // Kind 1: converts the paid-event value to an estimated price and hands it to the
                // listener's owner.
                val listener = payload as RewardedPaidEventListener
                val adValue = extra as AdValue
                listener.owner.onRevenue(AdUtils.toEstimatedPrice(adValue))
            }

            2 -> {
                // Kind 2: the audio manager is stored in the shared AudioServices field before f
                // is called on extra, so the field is already set when f runs.
                AudioServices.audioManager = (payload as Context)
                    .getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                (extra as com.moloco.sdk.internal.a_2).f()
            }

            3 -> {
                val command = payload as Runnable
                val tracker = extra as SerialTaskExecutor
                // Kind 3: scheduleNext sits in finally, so it runs whether or not the command
                // throws. An exception from the command still propagates out of run afterwards.
                try {
                    command.run()
                } finally {
                    tracker.scheduleNext()
                }
            }

            4 -> {
                val worker = payload as ForegroundInfoTask
                val future = extra as WorkFuture
                // Kind 4: if the worker's own future already holds a CancelledValue, the outer
                // future is cancelled with interruption allowed. Otherwise it is linked to the
                // foreground-info future the worker returns.
                if (worker.future.value is CancelledValue) {
                    future.cancel(true)
                } else {
                    future.setFuture(worker.worker.getForegroundInfoAsync())
                }
            }

            5 -> {
                val p = payload as ObservedValue
                val level = extra
                val old = p.value
                p.value = level
                // Kind 5: the new value is stored first, and the two renderer messages and event
                // 21 go out only when it differs from the old one. Example: old 3, new 5 sends
                // both messages with 5; old 5, new 5 sends nothing.
                if (old != level) {
                    val player = (p.observer as PlayerAudioObserver).player
                    val s = level as Int
                    player.verifyApplicationThread()
                    player.sendRendererMessage(1, 10, s)
                    player.sendRendererMessage(2, 10, s)
                    player.listeners.sendEvent(21, IntEvent(s, 7))
                }
            }

            6 -> {
                val monitor = payload as NetworkTypeMonitor
                val context = extra as Context
                // Kind 6: registers a receiver for connectivity-change broadcasts, built from this
                // monitor and 8. Kind 7 reads its monitor back out of such a receiver.
                val filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(com.facebook.internal.d_2(monitor, 8), filter)
            }

            7 -> {
                val receiver = payload as com.facebook.internal.d_2
                val context = extra as Context
                val parent = receiver.b as NetworkTypeMonitor
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                // Map the active connection to a network type code
                val networkType = run {
                    // A missing ConnectivityManager or a SecurityException gives 0. No active
                    // network, or one that is not connected, gives 1. Otherwise type and subtype
                    // pick the code. Example: connected type 0 with subtype 13 gives 5; type 1
                    // gives 2 whatever the subtype; type 0 with subtype 20 gives 9 only from SDK
                    // 29, else 0.
                    if (cm == null) return@run 0
                    val info: NetworkInfo = try {
                        cm.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    } ?: return@run 1
                    if (!info.isConnected) return@run 1
                    when (info.type) {
                        0, 4, 5 -> when (info.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (DeviceInfo.sdkInt >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // Below SDK 31, or for any code other than 5, the code is reported directly. From
                // SDK 31 a code of 5 is not reported here. Instead a TelephonyListener is
                // registered on the monitor's executor and unregistered straight away, and only a
                // RuntimeException on that path reports 5 as a fallback.
                if (DeviceInfo.sdkInt < 31 || networkType != 5) {
                    parent.updateNetworkType(networkType)
                } else {
                    try {
                        val telephonyManager =
                            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val callback = TelephonyListener(parent, 1)
                        telephonyManager.registerTelephonyCallback(parent.executor as Executor, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (ignored: RuntimeException) {
                        parent.updateNetworkType(5)
                    }
                }
            }

            8 -> {
                val task = payload as DecodeSession
                val target = extra as String
                try {
                    // Kind 8: the decoder is stored on the session only after the callback is
                    // attached and the listener is told. If any step throws, task.decoder keeps
                    // its old value and the session gets a DecodeFailure; a null message becomes
                    // "Unknown error".
                    val factory = DecoderFactory.create(task.context, target)
                    factory.callback = SessionCallback(task)
                    (task.listener as DecodeListenerImpl?)?.onDecoderReady(factory.describe())
                    task.decoder = factory
                } catch (throwable: Throwable) {
                    ErrorLog.record(throwable)
                    task.onError(DecodeFailure(throwable.message ?: "Unknown error"))
                }
            }

            9 -> {
                val task = payload as DecodeSession
                val target = extra as Uri
                try {
                    // Kind 9: when no decoder has been set, nothing happens.
                    val loader = task.decoder as MediaDecoder?
                    if (loader != null) {
                        // A failure in setOutput is swallowed and start is still attempted.
                        // outputUri changes only if setOutput returned normally.
                        try {
                            loader.setOutput(target)
                            loader.outputUri = target
                        } catch (ignored: Exception) {
                        }
                        try {
                            loader.start()
                        } catch (e: Exception) {
                            // A start failure reaches the callback's session only while the
                            // decoder is not released and a callback is set; otherwise it is
                            // dropped.
                            val action = DecodeFailure(e.message ?: "Unknown error")
                            if (!loader.released.get()) {
                                loader.callback?.let { listener -> (listener.session as DecodeSession).onError(action) }
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    // Anything thrown outside the two inner blocks, such as a failed cast of
                    // task.decoder, is logged and reported to this session.
                    ErrorLog.record(throwable)
                    task.onError(DecodeFailure(throwable.message ?: "Unknown error"))
                }
            }

            10 -> {
                val view = payload as View
                val callback = extra as InputTracker
                // Kind 10: skipped entirely while CrashGuard has InputTracker disabled. Only
                // EditText views are tracked, and any throwable goes to CrashGuard instead of
                // escaping run.
                if (!CrashGuard.isDisabled(InputTracker::class.java)) {
                    try {
                        if (view is EditText) callback.track(view)
                    } catch (t: Throwable) {
                        CrashGuard.report(InputTracker::class.java, t)
                    }
                }
            }

            11 -> {
                val p = payload as CrashController
                // Kind 11: records the flag named by extra with the value false.
                p.recordFlag(extra as String, java.lang.Boolean.FALSE)
            }

            12 -> {
                val p = payload as CrashReporting
                val message = extra as String
                val user = p.controller.metadata
                // Kind 12: the message passes through Sanitizer.truncate with a limit of 1024
                // before it is compared and stored.
                val cleaned = Sanitizer.truncate(1024, message)
                // The read and the set happen under one lock on the reference. The return inside
                // the block leaves run itself, so an unchanged value queues no disk write. A
                // change sets the mark to true and queues MetadataTask kind 11.
                synchronized(user.userIdRef as AtomicMarkableReference<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val ref = user.userIdRef as AtomicMarkableReference<String?>
                    val current = ref.reference
                    // Skip the write when the sanitized value is unchanged
                    val changed = if (cleaned == null) current != null else cleaned != current
                    if (!changed) return
                    ref.set(cleaned, true)
                }
                (user.workers as CrashWorkers).diskWrite.submit(MetadataTask(user, 11))
            }

            13 -> {
                val p = payload as CrashReporting
                val throwable = extra as Throwable
                val attributes = Collections.emptyMap<String, String>()
                val core = p.controller
                val thread = Thread.currentThread()
                val time = System.currentTimeMillis()
                val session = core.crashHandler
                // Kind 13: nothing is recorded while the crash handler reports it is handling a
                // crash. A null handler does not block the write.
                if (session != null && session.isHandlingCrash.get()) return
                // The timestamp is whole seconds, so 12345 ms becomes 12.
                val seconds = time / 1000
                val sessionId = core.currentSessionId()
                if (sessionId == null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Tried to write a non-fatal exception while no session was open.",
                        null
                    )
                } else {
                    // With a session open, the event carries the session id, the seconds timestamp
                    // and an empty attribute map. It is persisted as a non-fatal of type "error"
                    // for the current thread.
                    val crash = EventMetadata(sessionId, seconds, attributes)
                    val writer = core.reporter
                    val message = "Persisting non-fatal event for session $sessionId"
                    // Level 2 is the verbose level, so the line is written only when verbose
                    // logging is enabled for this tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", message, null)
                    }
                    writer.persistNonFatal(throwable, thread, "error", crash, false)
                }
            }

            14 -> {
                val entry = payload as CleanupEntry
                val done = extra as AtomicBoolean
                // Kind 14: close runs before release. The done flag is set only if both return
                // normally, so an exception leaves it false.
                entry.close()
                entry.release()
                done.set(true)
            }

            15 -> {
                val view = payload as TextView
                val anim = extra as AnimatorSet
                val collect = AnimationBlock(anim, null, 1)
                // Kind 15: a SuspendBlock wrapping an AnimationBlock for this AnimatorSet is
                // launched on the background dispatcher. This happens only when s0_2.e returns a
                // non-null value for the view; otherwise nothing is launched.
                val context = Dispatch.background
                s0_2.e(view)?.let { owner ->
                    Launcher.launch(s0_2.f(owner), context, null, SuspendBlock(collect, null, 13), 2)
                }
            }

            16 -> {
                val p = payload as MediaPeriodImpl
                val manifest = extra as SeekInfo
                // Kind 16: when headers is present, an UnseekableInfo replaces the manifest's seek
                // info.
                p.seekMap = if (p.headers == null) {
                    manifest
                } else {
                    UnseekableInfo(-9223372036854775807L)
                }
                // When the manifest reports -9223372036854775807L as its duration but the period's
                // durationUs is some other value, the seek map is wrapped in DurationSeekMap.
                // durationUs is then read back from whichever map is in place.
                if (manifest.getDurationUs() == -9223372036854775807L &&
                    p.durationUs != -9223372036854775807L
                ) {
                    p.seekMap = DurationSeekMap(p, p.seekMap)
                }
                p.durationUs = p.seekMap.getDurationUs()
                // isLive needs both isLengthKnown false and that same constant from the manifest.
                // dataType follows from it: 7 when live, 1 otherwise.
                p.isLive =
                    !p.isLengthKnown && manifest.getDurationUs() == -9223372036854775807L
                p.dataType = if (p.isLive) 7 else 1
                p.listener.onSourceInfoRefreshed(p.durationUs, manifest.isSeekable(), p.isLive)
                // maybeFinishPrepare is called only while prepared is false; otherwise the refresh
                // only notifies the listener.
                if (!p.prepared) {
                    p.maybeFinishPrepare()
                }
            }

            17 -> {
                val category = payload as Int
                @Suppress("UNCHECKED_CAST")
                val items = extra as List<Nothing>
                // Kind 17: a category is retried only if it is in retryCodes and not in
                // skippedCodes. Items go back to the front of the pending list, ahead of anything
                // queued since. Example: retryCount 4 adds the items and becomes 5; the next
                // eligible call clears the whole list and resets the count to 0.
                if (category !in RetryQueue.skippedCodes && category in RetryQueue.retryCodes) {
                    if (RetryQueue.retryCount >= 5) {
                        RetryQueue.pending().clear()
                        RetryQueue.retryCount = 0
                    } else {
                        RetryQueue.pending().addAll(0, items)
                        RetryQueue.retryCount++
                    }
                }
            }

            // Kind 18 runs in its own method; see completeWorkerFuture.
            18 -> completeWorkerFuture()
            19 -> {
                val eventName = payload as String
                val details = extra as Bundle
                // Kind 19: unless CrashGuard has AppEventSender disabled, passes the Bundle and
                // event name to a new com.facebook.appevents.k_2. Any throwable goes to
                // CrashGuard.
                if (!CrashGuard.isDisabled(AppEventSender::class.java)) {
                    try {
                        com.facebook.appevents.k_2(
                            com.facebook.k_2.a(),
                            null
                        ).d(details, eventName)
                    } catch (e: Throwable) {
                        CrashGuard.report(AppEventSender::class.java, e)
                    }
                }
            }

            20 -> {
                val worker = payload as ViewIndexer
                val indexingRunnable = extra as com.appodeal.ads.adapters.iab.unified.e_2
                if (!CrashGuard.isDisabled(ViewIndexer::class.java)) {
                    try {
                        try {
                            // Kind 20: any earlier timer is cancelled and lastDigest cleared
                            // before the new timer starts. The next comparison in kind 21
                            // therefore sees null and sends a request.
                            val timer = worker.timer
                            timer?.cancel()
                            worker.lastDigest = null
                            val newTimer = Timer()
                            // The task runs at once and then every 1000 ms. A scheduling Exception
                            // is only logged; other throwables reach the outer catch and
                            // CrashGuard.
                            newTimer.scheduleAtFixedRate(indexingRunnable, 0L, 1000L)
                            worker.timer = newTimer
                        } catch (e: Exception) {
                            Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.report(ViewIndexer::class.java, throwable)
                    }
                }
            }

            21 -> {
                val text = payload as String
                val worker = extra as ViewIndexer
                if (!CrashGuard.isDisabled(ViewIndexer::class.java)) {
                    try {
                        // Kind 21: the text's UTF-8 bytes are hashed with MD5 and written as
                        // lowercase hex, two digits per byte. Masking each nibble with 15 handles
                        // negative bytes and keeps leading zeros. Example: byte -1 gives "ff" and
                        // byte 10 gives "0a".
                        val digestBytes = text.toByteArray(Charsets.UTF_8)
                        var hash: String? = null
                        try {
                            val digest = MessageDigest.getInstance("MD5")
                            digest.update(digestBytes)
                            val result = digest.digest()
                            val builder = StringBuilder()
                            val length = result.size
                            var index = 0
                            while (index < length) {
                                val value = result[index].toInt()
                                builder.append(Integer.toHexString(value shr 4 and 15))
                                builder.append(Integer.toHexString(value and 15))
                                ++index
                            }
                            hash = builder.toString()
                        } catch (ignored: NoSuchAlgorithmException) {
                            // hash stays null when MD5 is unavailable
                        }
                        val accessToken = TokenCache.current()
                        // A request is sent when the hash differs from lastDigest or when MD5 was
                        // unavailable. lastDigest is not changed here; the hash is handed to
                        // sendRequest instead.
                        if (hash == null || hash != worker.lastDigest) {
                            val deviceIndexRequest = IndexRequests.build(
                                text,
                                accessToken,
                                com.facebook.k_2.b()
                            )
                            worker.sendRequest(deviceIndexRequest, hash)
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.report(ViewIndexer::class.java, throwable)
                    }
                }
            }

            22 -> {
                // Kind 22: writes the list of remote URLs under the holder's session id through
                // its writer.
                val handle = payload as MetadataHolder
                @Suppress("UNCHECKED_CAST")
                val remoteUrls = extra as List<Nothing>
                (handle.writer as MetadataWriter).write(handle.sessionId as String, remoteUrls)
            }

            // Kind 23 hands the call and extra to DeferredCall.dispatch.
            23 -> DeferredCall.dispatch(payload as DeferredCall, extra)
            24 -> {
                val file = payload as SampleFile
                val button = extra as PlayableButton
                // Kind 24: a missing file does nothing. Playback starts only when the player's
                // current name is not this file's absolute path, so the current file is not
                // restarted. The button callback is attached after playFile.
                if (file.exists()) {
                    if (Engines.packPlayer().currentName == null || Engines.packPlayer().currentName != file.absolutePath) {
                        val player = Engines.packPlayer()
                        val path = file.absolutePath
                        player.playFile(path, file.absolutePath)
                        Engines.packPlayer()
                            .setListeners(PlayableButtonCallback(button, 5))
                    }
                }
            }

            25 -> {
                val renderer = payload as RenderPlayerItem
                val button = extra as PlayableButton
                // Kind 25 passes the item and button to RenderPlayerItem.startPlayback.
                RenderPlayerItem.startPlayback(renderer, button)
            }

            26 -> d7_2.a(payload as String, extra as d7_2)
            27 -> {
                val component = payload as qd_2
                @Suppress("UNCHECKED_CAST")
                val block = extra as (Any?) -> Nothing
                qd_2.a(component, block)
            }

            28 -> {
                val p = payload as GuardedRunner
                val body = extra as Runnable
                // Kind 28: busy is cleared before the body runs, so it is already false while the
                // body executes and if the body throws.
                p.busy.set(false)
                body.run()
            }

            else -> {
                val p = payload as ExoPlayerImpl
                val event = extra as PlaybackUpdate
                // Final branch: the update's acknowledgements are subtracted, and any
                // discontinuity it carries is remembered. Player state is applied only when the
                // count reaches zero. Example: 3 pending and an update with 2 leaves 1 and changes
                // nothing else; a later update with 1 reaches 0 and applies that update's
                // playbackInfo.
                p.pendingOperationAcks -= event.operationAcks
                val remaining = p.pendingOperationAcks
                if (event.hasDiscontinuity) {
                    p.pendingDiscontinuityReason = event.discontinuityReason
                    p.pendingDiscontinuity = true
                }
                if (remaining == 0) {
                    val info = event.playbackInfo as PlaybackInfo
                    val timeline = info.timeline
                    // Going from a non-empty to an empty timeline resets the masking window index
                    // to -1 and its position to 0.
                    if (!p.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        p.maskingWindowIndex = -1
                        p.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val list = Arrays.asList(*(timeline as PlaylistTimeline).childTimelines)
                        // Child timelines are paired by index with media source holders, and
                        // checkState requires the counts to match before any holder is updated.
                        Checks.checkState(list.size == p.mediaSourceHolders.size)
                        var c = 0
                        while (c < list.size) {
                            (p.mediaSourceHolders[c] as MediaSourceHolder).timeline = list.get(c) as MediaTimeline
                            c++
                        }
                    }
                    val positionDiscontinuity: Boolean
                    val discontinuityPositionMs: Long
                    if (p.pendingDiscontinuity) {
                        // A position discontinuity is reported only when one is pending and the
                        // period id or start position differs from the current info. Its position
                        // is the start position plus the period's position in window for a non-ad
                        // period of a non-empty timeline, and the start position alone otherwise.
                        positionDiscontinuity =
                            !(info.periodId == p.playbackInfo.periodId && info.startPositionUs == p.playbackInfo.positionUs)
                        discontinuityPositionMs = if (positionDiscontinuity) {
                            if (!timeline.isEmpty() && !info.periodId.isAd()) {
                                val period = info.periodId
                                timeline.getPeriodByUid(period.periodUid, p.period)
                                info.startPositionUs + p.period.positionInWindowUs
                            } else {
                                info.startPositionUs
                            }
                        } else {
                            -9223372036854775807L
                        }
                    } else {
                        positionDiscontinuity = false
                        discontinuityPositionMs = -9223372036854775807L
                    }
                    // The pending flag is cleared before updatePlaybackInfo, so the next batch of
                    // acknowledgements starts without one.
                    p.pendingDiscontinuity = false
                    p.updatePlaybackInfo(
                        info,
                        1,
                        positionDiscontinuity,
                        p.pendingDiscontinuityReason,
                        discontinuityPositionMs,
                        -1,
                        false
                    )
                }
            }
        }
    }

    /**
     * Shortcut for kind 13: reports the Throwable as a non-fatal through the given CrashReporting.
     */
    constructor(payload: CrashReporting, extra: Throwable) : this(13, payload, extra)

    /**
     * Used by kind 18. c is read and d is written while holding worker.b's monitor, so the check
     * and the write are one step for any code locking that object. When c is true, d gets a fresh
     * n_2 and the pending result is ignored.
     */
    private fun completeWorkerFuture() {
        val worker = payload as ConstraintTrackingWorker
        val future = extra as PendingResult
        synchronized(worker.b) {
            if (worker.c) {
                worker.d.set(n_2())
            } else {
                worker.d.setFuture(future)
            }
        }
    }
}
