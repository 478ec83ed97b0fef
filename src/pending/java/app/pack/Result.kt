/*
 * Packs one of 29 deferred actions into a single Runnable, so that a caller can post work to a
 * handler or executor without a separate class for each action. A Result holds a target object and
 * an integer kind. When run() is called, a when on kind casts target to the type that branch
 * expects, then acts on it. Most branches forward to one method on the target. Others do the work
 * inline: they tear down listeners and callbacks, delete old files, step a countdown, rebuild and
 * send an unfinished replay segment, capture a screenshot, or attach click listeners. The kind
 * must match the object passed in, or the cast throws.
 */
package app.pack

import android.app.Activity
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View

import androidx.core.app.FrameMetricsAggregator
import androidx.fragment.app.s_2
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.A0
import com.inmobi.media.A7
import com.inmobi.media.B0
import com.inmobi.media.E1
import com.inmobi.media.F
import com.inmobi.media.G1
import com.inmobi.media.I
import com.smaato.sdk.rewarded.view.RewardedAdDelegate
import com.vungle.ads.BannerAd
import com.vungle.ads.BaseAd

import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.w_2
import io.sentry.android.replay.x_2
import io.sentry.e6_2
import io.sentry.h4_2
import io.sentry.p_2
import io.sentry.protocol.SentryId
import io.sentry.r3_2

import java.io.File
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Field
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit


import app.ads.AdLog
import app.ads.AdTask
import app.comparators.IndexedComparator
import app.countdown.Countdown
import app.fensatix.FensaTixHelper
import app.deferred.DeferredAction
import app.filters.FileFilterTask
import app.privacy.SensitiveData
import app.sidesheet.StateSettlingTracker
import app.suggestedevents.ClickListenerAttacher
import app.suggestedevents.ViewHierarchyScanner
import app.suggestedevents.ViewObserver
import app.tasks.Dispatcher
import app.tasks.TaskOwner
import app.tasks.TaskQueue
import app.view.ViewUtils
import app.widget.DisposableView
import app.window.WindowFinder

/**
 * Each instance binds one target to one kind and is not changed after it is built, so running it
 * again repeats the same branch against the same object.
 */
class Result(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    /**
     * Secondary constructor for the watchdog case: it always selects kind 6, and the second
     * argument is accepted but never read.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(watchDog: io.sentry.android.core.a_2, ignore: io.bidmachine.k_2)
            : this(watchDog, 6)

    /**
     * The cast in each branch is unchecked until it runs, so a target of the wrong type for its
     * kind fails with ClassCastException at run time and not when the Result is built.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (target as androidx.activity.d_2).invoke()
            }
            // The new-pack alarms, held in TaskRunnable.
            1 -> TaskRunnable(target, 1).run()
            2 -> {
                // Hands the action to the static execute helper instead of calling a method on the
                // instance.
                DeferredAction.execute(target as DeferredAction)
            }
            3 -> {
                val countdown = target as Countdown
                // Decrement and test happen under the countdown's own lock, so concurrent runs
                // each see a distinct remaining value.
                synchronized(countdown.lock) {
                    // Once the countdown is marked finished, later runs change nothing.
                    if (!countdown.finished) {
                        val remaining = --countdown.remaining
                        // Exactly one decrement reaches zero and completes: with remaining at 1
                        // this run leaves 0 and calls complete(). A further run while still
                        // unfinished would leave -1 and fail it with IllegalStateException.
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                countdown.fail(IllegalStateException())
                            } else {
                                countdown.complete()
                            }
                        }
                    }
                }
            }
            4 -> {
                val adapter = target as io.bidmachine.ads.networks.pangle.d_2
                // Everything is inside try, so a failure while releasing the banner is logged
                // through AdLog and does not reach the thread that runs this Result.
                try {
                    // Field b is cleared first, before the banner is released.
                    adapter.b = null
                    val bannerAd: BaseAd? = adapter.c as BannerAd?
                    if (bannerAd != null) {
                        // The listener is detached before finishAd(), so no callback from the ad
                        // that is finishing reaches the old listener. Field c is then nulled so
                        // that a second run skips this block.
                        bannerAd.setAdListener(null)
                        (adapter.c as BannerAd).finishAd()
                        adapter.c = null
                    }
                } catch (e: Throwable) {
                    AdLog.log(e)
                }
            }
            5 -> {
                // listFiles() returns null when the path is not a readable directory, so a missing
                // folder is a no-op.
                val files = (target as File).listFiles()
                if (files != null) {
                    for (file in files) {
                        // Delete entries older than five minutes before the reference time
                        if (file.lastModified() < h4_2.f - TimeUnit.MINUTES.toMillis(5L)) {
                            // Each stale entry is passed one at a time to the shared delete
                            // helper. Newer files are left in place.
                            io.sentry.util.c_2.a(file)
                        }
                    }
                }
            }
            6 -> {
                val watchDog = target as io.sentry.android.core.a_2
                // Stores the current uptime in h. SystemClock.uptimeMillis does not advance during
                // deep sleep, unlike wall-clock time.
                watchDog.h = SystemClock.uptimeMillis()
                // Resets flag i to false after the timestamp is recorded.
                watchDog.i.set(false)
            }
            7 -> {
                ((target as com.appodeal.ads.regulator.n_2).a as FrameMetricsAggregator).a.y()
            }
            8 -> {
                (target as io.sentry.android.core.g_2).d(true)
            }
            9 -> {
                (target as io.sentry.android.core.r_2).a(null, true)
            }
            10 -> {
                val integration = target as NetworkBreadcrumbsIntegration
                // use closes the resource returned by d.a() when the block ends, even if it
                // throws, so the unregister and the reset of g both run while it is held.
                integration.d.a().use {
                    // g holds the registered callback. When it is null there is nothing to
                    // unregister, and only the final reset runs.
                    if (integration.g != null) {
                        val appContext = integration.a
                        val logger = integration.c
                        val callback = integration.g
                        val manager = io.sentry.android.core.internal.util.a_2.d(appContext, logger)
                        if (manager != null) {
                            try {
                                manager.unregisterNetworkCallback(callback)
                            } catch (e: Throwable) {
                                logger.log(SentryLevel.WARNING, "unregisterNetworkCallback failed", e)
                            }
                        }
                        integration.c.log(SentryLevel.DEBUG, "NetworkBreadcrumbsIntegration removed.")
                    }
                    // Clearing g makes repeated runs harmless, because the null check above skips
                    // the unregister next time.
                    integration.g = null
                }
            }
            11 -> {
                val integration = target as SystemEventsBreadcrumbsIntegration
                val observer = integration.c
                if (observer != null) {
                    // The stored observer is handed to the process-wide lifecycle owner only when
                    // one exists.
                    ProcessLifecycleOwner.i.f.c(observer)
                }
                // Nulled afterwards so that a second run does not repeat the call.
                integration.c = null
            }
            12 -> {
                (target as io.sentry.android.core.internal.modules.a_2).a()
            }
            13 -> {
                val integration = target as ReplayIntegration
                val options: SentryOptions = integration.c
                // Without a persisting scope observer nothing was saved from an earlier run, so
                // control falls through to g("") at the end.
                val observer = options.findPersistingScopeObserver()
                if (observer != null) {
                    val replayIdValue = observer.b(integration.c, "replay.json", String::class.java) as String?
                    if (replayIdValue != null) {
                        val replayId = SentryId(replayIdValue)
                        // An empty id counts as no replay, so it is reported as an empty string
                        // and no files are touched.
                        if (replayId == SentryId.EMPTY_ID) {
                            integration.g("")
                            return
                        }
                        val replayOptions: SentryOptions = integration.c
                        val cacheDirPath = replayOptions.cacheDirPath
                        val replayDir: File?
                        if (cacheDirPath != null && cacheDirPath.length != 0) {
                            replayDir = File(replayOptions.cacheDirPath!!, "replay_$replayId")
                            replayDir.mkdirs()
                        } else {
                            replayOptions.logger.log(
                                SentryLevel.WARNING,
                                "SentryOptions.cacheDirPath is not set, session replay is no-op"
                            )
                            replayDir = null
                        }
                        val segmentFile = File(replayDir, ".ongoing_segment")
                        val lastSegment: io.sentry.android.replay.d_2?
                        if (!segmentFile.exists()) {
                            replayOptions.logger.log(SentryLevel.DEBUG, "No ongoing segment found for replay: %s", replayId)
                            io.sentry.util.c_2.a(replayDir)
                            lastSegment = null
                        } else {
                            // Segment file holds one key=value pair per line
                            val values = LinkedHashMap<String, String>()
                            segmentFile.forEachLine { line ->
                                val parts = line.split("=", limit = 2)
                                values[parts[0]] = parts[1]
                            }
                            val height = values["config.height"]?.toIntOrNull()
                            val width = values["config.width"]?.toIntOrNull()
                            val frameRate = values["config.frame-rate"]?.toIntOrNull()
                            val bitRate = values["config.bit-rate"]?.toIntOrNull()
                            val segmentId = values["segment.id"]?.toIntOrNull()
                            var timestamp: Date? = null
                            try {
                                timestamp = p_2.c(values["segment.timestamp"] ?: "")
                            } catch (e: Throwable) {
                                // an unparsable timestamp leaves it null
                            }
                            var replayType: e6_2? = null
                            try {
                                replayType = e6_2.valueOf(values["replay.type"] ?: "")
                            } catch (e: Throwable) {
                                // an unknown type leaves it null
                            }
                            // A segment is usable only if every config value parses as an integer,
                            // the segment id is not -1, and both the timestamp and the type
                            // parsed. Any missing piece deletes the replay below.
                            if (height != null && width != null && frameRate != null && bitRate != null
                                && segmentId != null
                                && (segmentId != -1 && timestamp != null && replayType != null)
                            ) {
                                // Both scale factors are fixed at 1.0f.
                                val recorderConfig = io.sentry.android.replay.t_2(
                                    width,
                                    height, 1.0f, 1.0f, frameRate, bitRate
                                )
                                val cache = io.sentry.android.replay.h_2(replayOptions, replayId)
                                val frames = cache.h
                                val framesDir = cache.m()
                                if (framesDir != null) {
                                    // The array that listFiles returns is not kept; the code below
                                    // reads cache.h.
                                    framesDir.listFiles(FileFilterTask(cache, 2))
                                }
                                if (frames.isEmpty()) {
                                    replayOptions.logger.log(
                                        SentryLevel.DEBUG,
                                        "No frames found for replay: %s, deleting the replay", replayId
                                    )
                                    io.sentry.util.c_2.a(replayDir)
                                    lastSegment = null
                                } else {
                                    if (frames.size > 1) {
                                        // Frames are sorted by a comparator before first() and
                                        // last() are used, so the start and end values come from
                                        // the sorted order.
                                        frames.sortWith(IndexedComparator(19))
                                    }
                                    val session = e6_2.SESSION
                                    // Session replays keep the saved segment id; every other type
                                    // restarts at segment 0.
                                    val segment = if (replayType == session) segmentId else 0
                                    if (replayType != session) {
                                        // buffered replays start at their first frame
                                        timestamp = p_2.b((frames.first() as io.sentry.android.replay.i).b)
                                    }
                                    // Duration runs from the start time to the last frame, plus
                                    // one frame interval: a last frame at 10000, a start at 4000
                                    // and 2 fps give 6000 + 500 = 6500.
                                    val duration = (frames.last() as io.sentry.android.replay.i).b - timestamp.time +
                                        1000 / frameRate
                                    val recordingJson = values["replay.recording"]
                                    var events: List<Any?>?
                                    if (recordingJson != null) {
                                        val reader = StringReader(recordingJson)
                                        val recording = replayOptions.serializer.c(reader, r3_2::class.java) as r3_2?
                                        events = if ((recording?.b) != null) {
                                            LinkedList<Any?>(recording.b)
                                        } else {
                                            null
                                        }
                                        if (events == null) {
                                            events = emptyList()
                                        }
                                    } else {
                                        events = emptyList()
                                    }
                                    val screenAtStart = values["replay.screen-at-start"]
                                    // Events are re-sorted with a different comparator instance
                                    // before they go into the segment.
                                    val sortedEvents = events.sortedWith(IndexedComparator(20))
                                    lastSegment = io.sentry.android.replay.d_2(
                                        recorderConfig, cache, timestamp, segment,
                                        duration, replayType, screenAtStart, sortedEvents
                                    )
                                }
                            } else {
                                replayOptions.logger.log(
                                    SentryLevel.DEBUG,
                                    "Incorrect segment values found for replay: %s, deleting the replay",
                                    replayId
                                )
                                io.sentry.util.c_2.a(replayDir)
                                lastSegment = null
                            }
                        }
                        // Every path that rejected the segment ends here. It reports an empty id
                        // and does not read breadcrumbs.
                        if (lastSegment == null) {
                            integration.g("")
                            return
                        }
                        // Breadcrumbs are read as a raw List. A value of another type becomes null
                        // through as?, and is passed on as null.
                        val breadcrumbsValue = observer.b(integration.c, "breadcrumbs.json", List::class.java)
                        val breadcrumbs = breadcrumbsValue as? List<*>
                        val scopes = integration.d
                        val captureOptions: SentryOptions = integration.c
                        val duration = lastSegment.e
                        val timestamp = lastSegment.c
                        val segmentId = lastSegment.d
                        val recorderConfig = lastSegment.a
                        val height = recorderConfig.b
                        val width = recorderConfig.a
                        val frameRate = recorderConfig.e
                        val bitRate = recorderConfig.f
                        val cache = lastSegment.b
                        val replayType = lastSegment.f
                        val screenAtStart = lastSegment.g
                        // The segment fields are unpacked in the order the capture helper takes
                        // them. Note that height comes from b and width from a.
                        val events = lastSegment.h as Collection<*>
                        // The events are copied into a new LinkedList, so the helper does not
                        // receive the list held by the segment.
                        val captured = io.sentry.android.replay.capture.i.a(
                            scopes, captureOptions,
                            duration, timestamp, replayId, segmentId, height, width, replayType, cache,
                            frameRate, bitRate, screenAtStart, breadcrumbs, LinkedList(events)
                        )
                        // Only a result of type j_2 is sent. Any other result skips sending, but
                        // the id is still reported below.
                        if (captured is io.sentry.android.replay.capture.j_2) {
                            val hint = io.sentry.util.d_2.a(io.sentry.android.replay.k_2())
                            val currentScopes = integration.d
                            // Scopes are read again at this point. When they are null the event is
                            // not sent.
                            if (currentScopes != null) {
                                val replayEvent = captured.a
                                // The hint receives the captured b value before the event is
                                // passed to E.
                                hint.g = captured.b
                                currentScopes.E(replayEvent, hint)
                            }
                        }
                        // The saved id string is reported only after the capture step has run.
                        integration.g(replayIdValue)
                        return
                    }
                }
                integration.g("")
            }
            14 -> {
                val recorder = target as io.sentry.android.replay.q_2
                // The swap is skipped whenever flag a is set.
                if (!recorder.a.get()) {
                    val swap = s_2(recorder, 21)
                    try {
                        // Both the window manager instance and the field for its view list come
                        // from lazy values, and either may be null, in which case nothing is
                        // swapped.
                        val windowManager = (w_2.b as Lazy<*>).value
                        if (windowManager != null) {
                            val viewsField = (w_2.c as Lazy<*>).value as Field?
                            if (viewsField != null) {
                                @Suppress("UNCHECKED_CAST")
                                val views = viewsField.get(windowManager) as ArrayList<View>
                                // The view list read by reflection is replaced with whatever the
                                // swap function returns for it.
                                viewsField.set(windowManager, swap.invoke(views))
                            }
                        }
                    } catch (e: Throwable) {
                        // Any reflection or cast failure is only logged under the WindowManagerSpy
                        // tag, so recording goes on without the swap.
                        Log.w("WindowManagerSpy", e)
                    }
                }
            }
            15 -> {
                val owner = target as x_2
                val recorder = owner.j
                // With no recorder attached to the owner, this run does nothing.
                if (recorder != null) {
                    val options = recorder.b
                    // Flag m false means paused. The debug message is logged only when the session
                    // replay option l is set.
                    if (!recorder.m.get()) {
                        if (options.sessionReplay.l) {
                            options.logger.log(SentryLevel.DEBUG, "ScreenshotRecorder is paused, not capturing screenshot")
                        }
                    } else if (!recorder.l.get() && recorder.n.get()) {
                        // When l is clear and n is set, the recorder calls e.w with i_3 and does
                        // not take a new capture.
                        recorder.e.w(recorder.i_3)
                    } else {
                        // The root view is held through a reference, and get() gives null once the
                        // view is gone.
                        val rootRef = recorder.f
                        val view: View? = if (rootRef != null) {
                            rootRef.get() as View?
                        } else {
                            null
                        }
                        // A root view with zero width or height, or one that is not shown, is
                        // skipped and only logged.
                        if (view != null && view.width > 0 && view.height > 0 && view.isShown) {
                            val window = WindowFinder.findWindow(view)
                            if (window == null) {
                                options.logger.log(SentryLevel.DEBUG, "Window is invalid, not capturing screenshot")
                            } else {
                                val handlerHolder = recorder.c
                                // The capture work is built here but runs later on the recorder's
                                // handler, not inside this run.
                                val capture = com.vungle.ads.internal.ui.a_2(recorder, window, view, 13)
                                (handlerHolder.b as Handler).post(capture)
                            }
                        } else {
                            options.logger.log(SentryLevel.DEBUG, "Root view is invalid, not capturing screenshot")
                        }
                    }
                }
            }
            16 -> {
                val observer = target as io.sentry.cache.g_2
                try {
                    (observer.b.a() as io.sentry.cache.tape.e_2).clear()
                } catch (e: IOException) {
                    observer.a.logger.log(SentryLevel.ERROR, "Failed to clear breadcrumbs from file queue", e)
                }
            }
            17 -> {
                val logger = target as io.sentry.logger.b_2
                // The configured shutdownTimeoutMillis is passed straight to d.n.
                logger.d.n(logger.a.shutdownTimeoutMillis)
            }
            18 -> InMobiAudio.a(target as InMobiAudio)
            19 -> {
                val task = target as AdTask
                try {
                    task.execute()
                } catch (e: Throwable) {
                    AdLog.log(e)
                }
            }
            20 -> {
                val observer = target as ViewObserver
                // The whole scan is skipped while the crash helper reports ViewObserver as
                // crashing.
                if (!FensaTixHelper.isObjectCrashing(ViewObserver::class.java)) {
                    try {
                        val activityRef = observer.activityReference
                        // The activity is taken from the reference twice. The root view uses the
                        // first read, and the null check guards the second.
                        val rootView = ViewUtils.getRootView(activityRef.get() as Activity?)
                        val activity = activityRef.get() as Activity?
                        if (rootView != null && activity != null) {
                            @Suppress("UNCHECKED_CAST")
                            for (view in ViewHierarchyScanner.getClickableViews(rootView) as ArrayList<View>) {
                                // Views flagged as sensitive get no listener, whatever their text.
                                if (SensitiveData.isSensitive(view)) {
                                    continue
                                }
                                val text = ViewHierarchyScanner.getText(view)
                                // Only views whose text is 1 to 300 characters long get a
                                // listener. Empty or longer text is passed over.
                                if (text.length > 0 && text.length <= 300) {
                                    val localClassName = activity.localClassName
                                    ClickListenerAttacher.attach(view, rootView, localClassName)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // ordinary failures are ignored
                    } catch (e: Throwable) {
                        FensaTixHelper.handleThrowable(ViewObserver::class.java, e)
                    }
                }
            }
            21 -> {
                val owner = target as TaskOwner
                val dispatcher = owner.dispatcher as Dispatcher
                // Builds a new task around the owner with argument 10, then enqueues it on the
                // owner's dispatcher.
                val task = io.sentry.android.replay.capture.e_2(owner, 10)
                (dispatcher as TaskQueue).enqueue(task)
            }
            22 -> {
                val tracker = target as StateSettlingTracker
                // Cleared first, so the tracker can post another settling step while this one is
                // running.
                tracker.settlingPosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i_3
                // While the drag helper still reports that it is settling, the tracker schedules
                // another step toward the same target state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.r(tracker.targetState)
                }
            }
            23 -> RewardedAdDelegate.n(target as RewardedAdDelegate)
            24 -> (target as DisposableView).setAnimateDispose(false)
            25 -> A0.a(target as B0)
            26 -> A7.a(target as A7)
            27 -> E1.a(target as E1)
            28 -> F.a(target as I)
            else -> G1.a(target as G1)
        }
    }
}
