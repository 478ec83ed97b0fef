/*
 * Maps an integer kind to one fixed, argument-free action, so a single Runnable class can stand
 * for twenty distinct background jobs. The kind is fixed at construction and read once per run().
 * Most kinds forward to a single static call. Kinds 10 and 16 wrap their work in CrashGuard
 * checks, so a blocked or failing component is skipped or reported instead of throwing out of
 * run(). Kinds 12, 13 and 18 share the same refresh body, while kind 15 and any value outside
 * 0..19 do nothing.
 */
package app.dispatch5

import android.app.ActivityManager
import android.content.Context

import com.inmobi.media.L3
import com.inmobi.media.O2
import com.inmobi.media.oe_2
import com.inmobi.media.te_2
import com.inmobi.media.x2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.ogury.ad.internal.m6_2
import com.smaato.sdk.core.util.fi.FunctionUtils
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.ext.AudioPlayer

import org.json.JSONException
import org.json.JSONObject

import common.Globals
import guard.CrashGuard
import process.ProcessErrorChecker
import rules.RuleManager
import rules.RuleStore
import services.AppServices
import tasks.TaskOwner

/** Runs one of several fixed background tasks, selected by [kind]. */
class IndexedTaskRunnable(val kind: Int) : Runnable {
    /**
     * The owner argument is not stored, and this constructor always yields kind 15, whose branch
     * is empty, so running such an instance has no effect.
     */
    constructor(owner: TaskOwner) : this(15)

    override fun run() {
        when (kind) {
            0 -> L3.R()
            1 -> L3.N()
            2 -> L3.L()
            3 -> O2.a()
            4 -> oe_2.b()
            5 -> com.inmobi.media.s_2.e()
            6 -> com.inmobi.media.s_2.d()
            7 -> te_2.f()
            8 -> x2_2.a()
            9 -> InMobiSdk.b()
            10 -> {
                // Once CrashGuard reports ProcessErrorChecker as blocked, the system-service
                // lookup and the check are skipped entirely.
                if (!CrashGuard.isBlocked(ProcessErrorChecker::class.java)) {
                    try {
                        val systemService = com.facebook.k_2.a().getSystemService("activity")
                        ProcessErrorChecker.check(systemService as ActivityManager)
                    } catch (e: Exception) {
                    } catch (e: Throwable) {
                        // Ordinary Exceptions are swallowed silently by the first catch, so only
                        // non-Exception Throwables such as Errors are reported to CrashGuard here.
                        CrashGuard.handle(ProcessErrorChecker::class.java, e)
                    }
                }
            }
            11 -> InMobiUnifiedIdService.a()
            12 -> {
                val appContext: Context = ZenroTro.appContext
                Globals.state().refresh()
            }

            13 -> {
                val appContext: Context = ZenroTro.appContext
                Globals.state().refresh()
            }

            14 -> {
                val audioPlayer = MainActivity.audioPlayer
                // The event is logged both when no player exists and when its handle does not
                // report a playable pattern state; the short-circuit keeps handle from being read
                // on a null player.
                if (audioPlayer == null || !AudioPlayer.readPlayablePatternState(
                        audioPlayer.handle
                    )
                ) {
                    val appContext: Context = ZenroTro.appContext
                    AppServices.analytics().logEvent(78, null)
                }
            }
            15 -> {}
            16 -> {
                // Returning here leaves RuleManager.enabled untouched when the class is blocked.
                if (CrashGuard.isBlocked(RuleManager::class.java)) return
                try {
                    val identifiers = io.sentry.config.a_2.i(com.facebook.k_2.a())
                    // Tracking is limited: leave the rules disabled.
                    if (identifiers != null && identifiers.c) return
                    val manager = RuleManager
                    // This inner guard reports a rule-loading failure against the RuleManager
                    // object itself, and the failure does not stop the enable flag below from
                    // being set.
                    if (!CrashGuard.isBlocked(manager)) {
                        try {
                            val appSettings = com.facebook.internal.r_2.k(com.facebook.k_2.b(), false)
                            if (appSettings != null) {
                                val rules = appSettings.i
                                if (rules != null) {
                                    try {
                                        // The store is cleared before parsing, so it holds only
                                        // the new rules; if the JSON is malformed, the constructor
                                        // throws after the clear and the store is left empty.
                                        RuleStore.all().clear()
                                        Globals.loadRules(JSONObject(rules))
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handle(manager, e)
                        }
                    }
                    // This line is reached whenever tracking is not limited and nothing escapes
                    // the outer try, even if the settings or the rules string were null or failed
                    // to parse.
                    RuleManager.enabled = true
                } catch (e: Throwable) {
                    CrashGuard.handle(RuleManager::class.java, e)
                }
            }
            17 -> FunctionUtils.a()
            18 -> {
                val appContext: Context = ZenroTro.appContext
                Globals.state().refresh()
            }

            19 -> m6_2.a()
            else -> {}
        }
    }
}
