/*
 * Runs one of many unrelated actions on the object passed as target, picked by the integer kind
 * and cast to the type that branch expects. Callers must pair kind with the matching target type,
 * or the cast in run throws ClassCastException. Several branches post this same instance again to
 * keep a timer ticking (8, 10, 23) or give it to a listener (4), so all loop state lives in the
 * target, not here. Kinds 20, 26 and 27 go to private helpers, with 26 reading invalidated ids
 * through collectInvalidatedTables. Any kind not listed, which is any value outside 0 to 28, falls
 * to the else branch.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchAutoCompleteAccess
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.AndroidComposeView
import com.applovin.impl.h9_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetAccess
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.iab.omid.library.appodeal.Omid
import com.iab.omid.library.appodeal.adsession.Partner
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler
import d5.m_2
import ads.webview.h_2
import ads.webview.u_2
import app.concurrent.s_2
import em.r_2
import io.bidmachine.a0_2
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.logging.Level
import kotlin.math.ceil
import kotlin.math.min
import l9.i
import o.n1_2
import pf.j_2

@Suppress("UNCHECKED_CAST")
class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Ignores owner and builds kind 11 around the adapter, so run calls onAdLoaded on it.
     */
    constructor(owner: m9.g_2, adapter: com.appodeal.ads.adapters.iab.vast.unified.b_2) : this(adapter, 11)

    /**
     * Testing client.a() and setting j(true) happen in one critical section on the client, so two
     * runs that both lock the client cannot both pass the check.
     */
    private fun connectIfAllowed() {
        val client = target as j_2
        val allowed = synchronized(client) {
            val ok = client.a()
            if (ok) {
                client.j(true)
            }
            ok
        }
        if (!allowed) return

        // metadata.b is compared with the client's clock p. While now is before it, the started
        // flag is reset and client.i() is called instead of connecting.
        val metadata = client.q.c()
        // Still inside the backoff window: schedule a retry instead of connecting
        if (Date(client.p.currentTimeMillis()).before(metadata.b)) {
            // The flag is reset under the same lock it was set under, so a later run can pass the
            // check in the first block again.
            synchronized(client) { client.j(false) }
            client.i()
            return
        }

        val installations = client.k as ue.c_2
        val idTask: Task<*> = installations.e()
        val tokenTask: Task<*> = installations.d()
        // whenAllComplete finishes when both tasks finish, whether they succeed or fail, so h9_2
        // runs on executor client.h and must look at each task's outcome itself.
        val connectionTask = Tasks.whenAllComplete(idTask, tokenTask)
            .continueWithTask(client.h, h9_2(client, idTask, tokenTask, 17))
        // Wrapping connectionTask in another whenAllComplete lets the a0_2 continuation run even
        // when connectionTask fails.
        Tasks.whenAllComplete(connectionTask).continueWith(client.h, a0_2(29, client, connectionTask))
    }

    /**
     * The read lock of tracker.a.i stays held through the whole database step. The early returns
     * still release it through the finally.
     */
    private fun refreshInvalidation() {
        val tracker = target as u6.f_2
        val lock = tracker.a.i.readLock()
        lock.lock()
        val invalidated: Set<Int> = try {
            if (!tracker.a()) return
            // compareAndSet clears the pending flag atomically, so when several runs are queued
            // only the first one after the flag was set gets past this line.
            if (!tracker.e.compareAndSet(true, false)) return
            if (tracker.a.g().writableDatabase.y()) return

            val database: a7.c_2 = tracker.a.g().writableDatabase
            // u() sits in a finally and runs even when collecting throws, while i0() is reached
            // only when collection returns normally.
            database.o()
            try {
                val tables = collectInvalidatedTables()
                database.i0()
                tables
            } finally {
                database.u()
            }
        } catch (e: IllegalStateException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            js.v_2.a
        } catch (e: SQLiteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            js.v_2.a
        } finally {
            lock.unlock()
        }

        // Observers are called after the read lock is released, while holding tracker.i's monitor.
        // Each entry's value receives the same full set of ids.
        if (invalidated.isNotEmpty()) {
            synchronized(tracker.i) {
                val entries = tracker.i.iterator() as q.b_2
                while (entries.hasNext()) {
                    ((entries.next() as Map.Entry<*, *>).value as u6.e_2).a(invalidated)
                }
            }
        }
    }

    /**
     * Binds an explicit intent naming package service.h and a fixed class, with flag 1
     * (Context.BIND_AUTO_CREATE), while holding service.l. A null context does nothing.
     */
    private fun bindRemoteService() {
        val service = target as u8.b_2
        synchronized(service.l) {
            val intent = Intent()
            intent.setClassName(service.h, "com.digitalturbine.ignite.cl.IgniteRemoteService")
            val context: Context? = service.e
            if (context != null) {
                try {
                    context.bindService(intent, service, 1)
                } catch (e: Throwable) {
                    val logger = a9.a_2.b.a
                    logger?.e("Failed to bind IgniteRemoteService", e)
                    val message = e.message
                    // A failure whose message contains the bind-request limit text is only logged.
                    // Any other failure, including one with a null message, is also reported
                    // through w8.a_2.b.
                    if (message == null || !message.contains("Too many bind requests")) {
                        w8.a_2.b(
                            w8.c_2.ONE_DT_GENERAL_ERROR,
                            kc.a_2.g(e, w8.b_2.IGNITE_SERVICE_UNAVAILABLE)
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads every row flagged invalidated = 1 and adds its first column as an int, so rows 3 and 7
     * give {3, 7}. use closes the cursor even when reading throws. When the set built from these
     * ids is not empty, the statement in tracker.g runs. If tracker.g is null, checkNotNull throws
     * IllegalStateException instead.
     */
    fun collectInvalidatedTables(): ks.k_2<Int> {
        val tracker = target as u6.f_2
        val tables = ks.k_2<Int>()
        val cursor = tracker.a.l(m_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 5))
        cursor.use {
            while (it.moveToNext()) {
                tables.add(it.getInt(0))
            }
        }
        val built = n8.a_2.f(tables)
        if (!built.a.isEmpty()) {
            checkNotNull(tracker.g)
            val statement = requireNotNull(tracker.g)
            statement.o()
        }
        return built
    }

    override fun run() {
        when (kind) {
            0 -> {
                // a(true) comes before invalidateSelf so the redraw already sees the new state.
                val target = target as e_2
                target.a(true)
                target.invalidateSelf()
            }

            1 -> {
                val target = target as j3.d_2
                target.n(0)
            }

            2 -> {
                val target = (target as s_2).c as dm.b_2
                val layout = target.g as k9.c_2
                val post = layout.d

                // TextUtils.isEmpty is true for null as well as "", so nothing is sent when
                // layout.i is set or there is no stored string.
                if (layout.i.get() || TextUtils.isEmpty(post)) return

                layout.d(post)
            }

            3 -> {
                val target = target as k9.c_2

                // The ready-event script is sent last, after the other values reach target.p. A
                // background value of 0 is skipped.
                target.p.c(target.m)

                val backgroundData = target.a
                if (backgroundData != 0) {
                    target.p.a(backgroundData)
                }

                target.p.f(target.p.b.d)
                target.p.e(target.q)
                target.p.h(target.c)

                target.p.h("mraid.fireReadyEvent();")
            }

            4 -> {
                val target = target as j4.n_2
                // Each view with a nonzero width or height decrements target.a. The stored
                // runnable runs only when the count hits exactly 0, and is then cleared so it
                // cannot run again. For example, with a = 2 and two laid-out views, the second
                // view runs it.
                val view = target.b as Array<View>
                for (v in view) {
                    if (v.height > 0 || v.width > 0) {
                        if (--target.a == 0) {
                            val p = target.c as ce.c_2?
                            if (p != null) {
                                p.run()
                                target.c = null
                            }
                        }
                    } else {
                        // Not laid out yet: wait for the pre-draw pass of this view
                        v.viewTreeObserver.addOnPreDrawListener(
                            com.smaato.sdk.core.mvvm.view.b_2(
                                v,
                                3,
                                this
                            )
                        )
                    }
                }
            }

            5 -> {
                // g is incremented and the first task taken under the target's lock. The loop then
                // runs tasks until target.b() returns null.
                val target = target as ku.c_2
                var e: ku.a_2? = synchronized(target) {
                    target.g++
                    target.b()
                }

                if (e != null) {
                    val thread = Thread.currentThread()
                    val oldName = thread.name

                    while (true) {
                        val d = e!!
                        try {
                            // The thread takes the task's name while it runs. Each path out of the
                            // loop restores oldName.
                            thread.name = d.a
                            val logger = target.b
                            val queue = d.c!!
                            val loggable = logger.isLoggable(Level.FINE)
                            // startNanos is -1 only when FINE logging is off, and it is then never
                            // read.
                            val startNanos = if (loggable) {
                                val now = System.nanoTime()
                                zs.a_2.M(logger, d, queue, "starting")
                                now
                            } else {
                                -1L
                            }

                            // The value returned by d.a() is passed to ku.c_2.a as
                            // previousDelayNanos, and the next task is fetched under the same
                            // lock.
                            val previousDelayNanos = try {
                                d.a()
                            } catch (t: Throwable) {
                                if (loggable) {
                                    zs.a_2.M(
                                        logger, d, queue,
                                        "failed a run in " + zs.a_2.d0(System.nanoTime() - startNanos)
                                    )
                                }
                                throw t
                            }

                            if (loggable) {
                                zs.a_2.M(
                                    logger, d, queue,
                                    "finished run in " + zs.a_2.d0(System.nanoTime() - startNanos)
                                )
                            }

                            synchronized(target) {
                                ku.c_2.a(target, d, previousDelayNanos, true)
                                e = target.b()
                            }
                        } catch (t: Throwable) {
                            try {
                                // A failed task is reported with -1 and false. An
                                // InterruptedException is swallowed, and the interrupt flag is set
                                // again so code further up the thread still sees it. Any other
                                // throwable is rethrown.
                                synchronized(target) { ku.c_2.a(target, d, -1L, false) }
                                if (t !is InterruptedException) {
                                    throw t
                                }
                                Thread.currentThread().interrupt()
                            } finally {
                                thread.name = oldName
                            }
                            return
                        }

                        if (e == null) {
                            thread.name = oldName
                            return
                        }
                    }
                }
            }

            6 -> {
                val source = this.target as String
                var connection: HttpURLConnection? = null
                try {
                    i.a("Connection to URL: %s", source)
                    val url = URL(source)
                    // setFollowRedirects is static, so it changes the default for every
                    // HttpURLConnection in the process.
                    HttpURLConnection.setFollowRedirects(true)
                    connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                    connection.connectTimeout = 5_000
                    connection.setRequestProperty("Connection", "close")
                    connection.requestMethod = "GET"

                    // Reading responseCode sends the GET request (5 s connect timeout, Connection:
                    // close). Only the code is logged and the body is never read.
                    i.a("Response code: %d, for URL: %s", connection.responseCode, source)
                } catch (e: Exception) {
                    // Malformed URLs and network errors are logged here rather than thrown.
                    i.a.d(
                        "Utils",
                        "%s: %s: %s",
                        4,
                        source,
                        e.message,
                        e.toString()
                    )
                } finally {
                    try {
                        // disconnect runs even after a failure, and its own exceptions are
                        // dropped.
                        connection?.disconnect()
                    } catch (ignored: Exception) {
                    }
                }
            }

            7 -> {
                val target = target as l9.k_2
                target.d = false

                val countDownView = target.b
                val progressCircular = target.c
                // The fade to transparent runs over 400 ms on a hardware layer, with listener
                // target.f. It runs only when both views exist, but d is cleared either way.
                if (countDownView != null && progressCircular != null) {
                    countDownView.animate().alpha(0.0f).setDuration(400L)
                        .setListener(target.f).withLayer()
                }
            }

            8 -> {
                val target = target as r_2
                val adCallback = target.f as an.f_2
                var horizon = target.d
                val timerView: View = target.e as k9.m_2

                // The position advances in 16 ms ticks only while the timer view is shown, capped
                // at target.c. With c = 5000 and d = 4990, d becomes 5000, progress 100.0, seconds
                // 5 and currentPosition 5. While hidden, the runnable keeps posting itself without
                // advancing.
                if (timerView.isShown) {
                    horizon = min(target.c, horizon + 16L)
                    target.d = horizon

                    val duration = target.c
                    val progress = horizon * 100.0f / duration
                    val seconds = (duration / 1000L).toInt()
                    val currentPosition = (horizon / 1000L).toInt()

                    (adCallback.a as k9.m_2).F?.j(progress, currentPosition, seconds)
                }

                // When the end is reached it stops posting, calls i() and calls n() when that
                // view's checks pass.
                if (horizon >= target.c) {
                    val adView = adCallback.a as k9.m_2
                    adView.F?.i()
                    if (!adView.i.i.get() && adView.x && adView.t > 0.0f) {
                        adView.n()
                    }
                } else {
                    timerView.postDelayed(this, 16L)
                }
            }

            9 -> {
                val target = this.target as l9.m_2
                target.a()
                target.k = false
            }

            10 -> {
                val target = target as lm.c_2
                val timer = target.a
                val progressCircular = target.c
                // No repost happens when progressCircular is null, so the tick stops.
                if (progressCircular != null) {
                    var currentPosition = timer.d

                    if (target.isShown) {
                        currentPosition += 50L
                        timer.d = currentPosition

                        // The percentage is an integer and the remaining seconds round up. With c
                        // = 5000 and d = 1200, the tick gives 1250, 25% and ceil(3.75) = 4.
                        progressCircular.j(
                            (currentPosition * 100 / timer.c).toInt(),
                            ceil((timer.c - currentPosition) / 1_000.0).toInt(),
                        )
                    }

                    // When the end is reached, target.c() runs, and e.b() only when timer.b is
                    // positive. Otherwise it posts again in 50 ms.
                    if (currentPosition >= timer.c) {
                        target.c()
                        if (timer.b > 0.0f) {
                            target.e?.b()
                        }
                    } else {
                        target.postDelayed(this, 50L)
                    }
                }
            }

            11 -> {
                val target = target as com.appodeal.ads.adapters.iab.vast.unified.b_2
                target.a.onAdLoaded()
            }

            12 -> {
                val target = target as TextInputLayout
                val editText = target.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
                editText.performClick()

                // jumpDrawablesToCurrentState skips the pressed-state animation that the
                // programmatic click would otherwise show.
                editText.jumpDrawablesToCurrentState()
            }

            13 -> {
                val target = target as gm.j_2
                target.a(target.e)
            }

            14 -> {
                val target = target as RepeatableActionScheduler
                // onNotNull calls the callback only when actionRef currently holds a value,
                // passing this runnable and 15 to ah.c_2.
                Objects.onNotNull(
                    target.actionRef.get() as Runnable?,
                    ah.c_2(this, 15)
                )
            }

            15 -> {
                val target = target as n1_2
                // Clearing l comes before drawableStateChanged so the refreshed state no longer
                // includes it.
                target.l = null
                target.drawableStateChanged()
            }

            16 -> {
                val target = target as SearchView.SearchAutoComplete
                // Shown only while a request is pending; the request is cleared after showing, so the
                // keyboard is requested once per set.
                SearchAutoCompleteAccess.showSoftInputIfNecessary(target)
            }

            17 -> {
                val target = target as Toolbar
                target.showOverflowMenu()
            }

            18 -> {
                val target = target as AndroidComposeView
                // Removes any pending copy of this runnable first, so at most one queued replay
                // remains.
                target.removeCallbacks(this)
                val e = target.e0
                if (e != null) {
                    // The tool type is read for pointer 0 only. An up event, or a hover exit from
                    // a mouse, is not replayed.
                    val isMouseEvent = e.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                    val pointerAction = e.actionMasked
                    if (if (isMouseEvent) pointerAction == MotionEvent.ACTION_HOVER_EXIT || pointerAction == MotionEvent.ACTION_UP else pointerAction == MotionEvent.ACTION_UP) {
                        return
                    }
                    // Hover enter and hover move replay as ACTION_HOVER_MOVE. Every other action
                    // replays as ACTION_MOVE, with target.f0.
                    val eventType = if (pointerAction == MotionEvent.ACTION_HOVER_MOVE
                        || pointerAction == MotionEvent.ACTION_HOVER_ENTER
                    ) {
                        MotionEvent.ACTION_HOVER_MOVE
                    } else {
                        MotionEvent.ACTION_MOVE
                    }

                    target.v(e, eventType, target.f0, false)
                }
            }

            19 -> {
                val target = target as on.i
                target.onLoaderReleased()
            }

            20 -> {
                connectIfAllowed()
            }

            21 -> {
                try {
                    // The isActive check makes repeat runs do nothing once active. The partner and
                    // the b flag are set only after activation succeeds, and any Throwable goes to
                    // xl.a_2.g.
                    if (!Omid.isActive()) {
                        Omid.activate(this.target as Context)
                        Omid.updateLastActivity()
                        qm.f_2.c = Partner.createPartner("Appodeal", "1.5.5")
                        qm.f_2.b.set(true)
                    }
                } catch (e: Throwable) {
                    xl.a_2.g(e)
                }
            }

            22 -> {
                (this.target as s8.a_2).a.b()
            }

            23 -> {
                val target = target as s9.b_2
                val timer = target.a
                val progressCircular = target.c
                if (progressCircular != null) {
                    // Same 50 ms tick as kind 10, but it reports through k and finishes with
                    // target.d().
                    var currentPosition = timer.d

                    if (target.isShown) {
                        currentPosition += 50L
                        timer.d = currentPosition

                        progressCircular.k(
                            (currentPosition * 100 / timer.c).toInt(),
                            ceil((timer.c - currentPosition) / 1_000.0).toInt(),
                        )
                    }

                    if (currentPosition >= timer.c) {
                        target.d()
                        if (timer.b > 0.0f) {
                            target.e?.b()
                        }
                    } else {
                        target.postDelayed(this, 50L)
                    }
                }
            }

            24 -> {
                try {
                    val target = target as tl.a_2
                    // The field is nulled after i(), so a second run does nothing. Errors go to
                    // xl.a_2.g.
                    val closeable = target.b as u_2?

                    if (closeable != null) {
                        closeable.i()
                        target.b = null
                    }
                } catch (t: Throwable) {
                    xl.a_2.g(t)
                }
            }

            25 -> {
                try {
                    val target = target as jl.d_2
                    // The field is nulled after d(), so a second run does nothing. Errors go to
                    // xl.a_2.g.
                    val ad = target.c as h_2?

                    if (ad != null) {
                        ad.d()
                        target.c = null
                    }
                } catch (t: Throwable) {
                    xl.a_2.g(t)
                }
            }

            26 -> {
                refreshInvalidation()
            }

            27 -> {
                bindRemoteService()
            }

            28 -> {
                val target = target as kc.d_2
                // c is cleared before the check. While the drag helper still reports settling,
                // target.a(target.b) is called. Otherwise, a sheet stuck in STATE_SETTLING is
                // forced to state target.b, and a null drag helper also takes this path.
                target.c = false

                val sheetBehavior = target.e as BottomSheetBehavior<*>
                val sheetDelegate = BottomSheetAccess.dragHelper(sheetBehavior)
                if (sheetDelegate != null && sheetDelegate.continueSettling(true)) {
                    target.a(target.b)
                } else if (sheetBehavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    BottomSheetAccess.setStateInternal(sheetBehavior, target.b)
                }
            }

            else -> {
                // Every kind not matched above casts the target to wk.a_2 and calls a(null).
                val target = target as wk.a_2
                target.a(null)
            }
        }
    }
}
