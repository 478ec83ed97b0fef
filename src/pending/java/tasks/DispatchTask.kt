/*
 * Defers one of several callbacks onto whatever thread runs this Runnable, carrying a target, a
 * payload and a timestamp fixed at construction. run switches on kind. Most branches cast target
 * and payload to the types that branch expects and pass them with time to a static method, while a
 * few do the work inline. A target or payload of the wrong type for the kind fails with
 * ClassCastException when run executes, not when the task is built.
 */
package tasks

import analytics.FrameEvent
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import callbacks.ListenerCall
import com.applovin.impl.w4_2
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.inmobi.media.z5_2
import com.ironsource.hm_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.i
import com.my.tracker.ads.AdEvent
import com.my.tracker.miniapps.MiniAppEvent
import com.my.tracker.obfuscated.e0_2
import com.unity3d.mediation.LevelPlayAdError
import compat.BuildInfo
import filters.AgeFilter
import io.sentry.android.core.AppComponentsBreadcrumbsIntegration
import io.sentry.h5_2
import io.sentry.k0_2
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty
import listutil.ListRemoval
import media.RenderDispatcher
import notify.ListenerAction
import platform.DeviceInfo
import playback.FrameDispatcher
import player.PackRow
import session.SessionLogger
import session.SessionTracker

class DispatchTask : Runnable {
  /**
   * kind selects the branch in run, and any value outside 0 to 11 falls through to the
   * render-dispatcher branch.
   */
  @JvmField val kind: Int
  @JvmField val time: Long
  @JvmField val target: Any?
  @JvmField val payload: Any?

  constructor(context: Context, activityName: String, time: Long) {
    // Fixes kind 7, the session branch, storing the activity name as target and the context as
    // payload.
    kind = 7
    this.time = time
    target = activityName
    payload = context
  }

  /**
   * This constructor and the next set the same fields and differ only in whether time or payload
   * comes second, so callers can use either argument order.
   */
  constructor(target: Any?, time: Long, payload: Any?, kind: Int) {
    this.kind = kind
    this.target = target
    this.time = time
    this.payload = payload
  }

  constructor(target: Any?, payload: Any?, time: Long, kind: Int) {
    this.kind = kind
    this.target = target
    this.payload = payload
    this.time = time
  }

  override fun run() {
    when (kind) {
      0 -> {
        // Reports a FrameEvent tagged 0 with the frame time through the engine's analytics.
        // Listeners are then notified with code 9 only when payload is the very same object as the
        // engine's current video output.
        val dispatcher = target as FrameDispatcher
        val output = payload
        val listener = dispatcher.listener as PackRow
        val sdkLevel = DeviceInfo.sdkLevel
        val playerEngine = listener.owner
        val collector = playerEngine.analytics
        val eventTime = collector.currentEventTime()
        collector.sendEvent(eventTime, 26, FrameEvent(eventTime, output, time, 0))
        if (playerEngine.videoOutput === output) {
          playerEngine.listeners.broadcast(26, ListenerCall(9))
        }
      }

      1 -> {
        // Kinds 1 through 6 and 10 only forward target, payload and time; the argument order
        // differs per call, so keep it when editing.
        w4_2.a(target as w4_2, payload as Thread, time)
      }

      2 -> {
        VideoRendererEventListener.EventDispatcher.d(
          target as VideoRendererEventListener.EventDispatcher,
          payload,
          time,
        )
      }

      3 -> {
        hm_2.s(target as hm_2, time, payload as LevelPlayAdError)
      }

      4 -> {
        e0_2.I(target as e0_2, payload as MiniAppEvent, time)
      }

      5 -> {
        e0_2.n(target as e0_2, payload as String, time)
      }

      6 -> {
        e0_2.J(target as e0_2, payload as AdEvent, time)
      }

      7 -> {
        val activityName = target as String
        val appContext = payload as Context
        val current = SessionTracker.currentSession
        val lastTime: Long?
        if (current != null) {
          lastTime = current.c as Long?
        } else {
          lastTime = null
        }
        // Starts a new session when none exists or the previous one has timed out
        if (SessionTracker.currentSession == null) {
          SessionTracker.currentSession = i(time, null)
          val source = SessionTracker.sessionSource
          SessionLogger.logActivate(appContext, activityName, source)
        } else if (lastTime != null) {
          // The timeout in milliseconds is the settings value times 1000, or 60000 when no
          // settings are found. For example, lastTime 1000 and time 70000 give elapsed 69000,
          // which logs a deactivate, logs an activate and replaces the session, while elapsed 5000
          // only increments a.
          val elapsed = time - lastTime
          val tag = SessionTracker.tag
          val settings = com.facebook.internal.r_2.b(com.facebook.k_2.b())
          if (elapsed > (if (settings == null) 60 else settings.b) * 1000) {
            SessionLogger.logDeactivate(activityName, SessionTracker.currentSession, SessionTracker.sessionSource)
            val source = SessionTracker.sessionSource
            SessionLogger.logActivate(appContext, activityName, source)
            SessionTracker.currentSession = i(time, null)
          } else if (elapsed > 1000L) {
            val active = SessionTracker.currentSession
            if (active != null) {
              active.a++
            }
          }
        }
        // Whichever path ran, the current session then gets c set to this time and d called, so
        // the next dispatch measures elapsed from now.
        val session = SessionTracker.currentSession
        if (session != null) {
          session.c = time
        }
        val updated = SessionTracker.currentSession
        if (updated != null) {
          updated.d()
        }
      }

      8 -> {
        val integration = target as AppComponentsBreadcrumbsIntegration
        val configuration = payload as Configuration?
        if (integration.b != null) {
          var orientation: io.sentry.protocol.e_2? = null
          // Orientation is read from the integration's own resources, not from the passed
          // configuration: 1 maps to PORTRAIT, 2 to LANDSCAPE, and anything else yields
          // "undefined".
          val orientationValue = integration.a.resources.configuration.orientation
          if (orientationValue != 1) {
            if (orientationValue == 2) {
              orientation = io.sentry.protocol.e_2.LANDSCAPE
            }
          } else {
            orientation = io.sentry.protocol.e_2.PORTRAIT
          }
          // Lowercased with Locale.ROOT so the value is "portrait" or "landscape" whatever the
          // device locale.
          val position = if (orientation != null) orientation.name.lowercase(Locale.ROOT) else "undefined"
          val breadcrumb = io.sentry.g_2(time)
          breadcrumb.e = "navigation"
          breadcrumb.g = "device.orientation"
          breadcrumb.b(position, "position")
          breadcrumb.i = h5_2.INFO
          val hint = k0_2()
          // The passed configuration, possibly null, travels only as this hint entry.
          hint.c(configuration, "android:configuration")
          integration.b?.a(breadcrumb, hint)
        }
      }

      9 -> {
        val strategy = target as io.sentry.android.replay.capture.g_2
        val store = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2
        val cache = strategy.h
        if (cache != null) {
          store.invoke(cache, time)
        }
        // Entries are filtered against this limit, which is t.b() minus the session replay value
        // g. The cache pass reports a screen through removed, and that screen is stored into l
        // even when it is null.
        val bufferLimit = strategy.t.b() - strategy.r.getSessionReplay().g
        val currentCache = strategy.h
        val screen: String?
        if (currentCache != null) {
          val removed = Ref.ObjectRef<String?>()
          ListRemoval.removeWhere(currentCache.h, AgeFilter(currentCache, bufferLimit, removed, 1))
          screen = removed.element
        } else {
          screen = null
        }
        strategy.l.setValue(strategy, io.sentry.android.replay.capture.d_2.q[2], screen)
        val segments = strategy.v
        val changed = Ref.BooleanRef()
        ListRemoval.removeWhere(segments, AgeFilter(strategy, bufferLimit, changed, 2))
        // Renumber the remaining segments after old ones were dropped
        if (changed.element) {
          segments.forEachIndexed { index, item ->
            val segment = item as io.sentry.android.replay.capture.j_2
            // Writes the new position into both the segment and its m_2 events; for example, if
            // the first of three segments is dropped, the other two become 0 and 1.
            segment.a.t = index
            val events = segment.b.b
            if (events != null) {
              for (event in events as List<io.sentry.rrweb.b_2>) {
                if (event is io.sentry.rrweb.m_2) {
                  event.d = index
                }
              }
            }
          }
        }
      }

      10 -> {
        com.inmobi.media.r_2.a(target as z5_2, payload as Context, time)
      }

      11 -> {
        val preference = target as com.facebook.internal.c_2
        val property = payload as KProperty<*>
        // Stores time under key b, or under the property's name when b is null; apply writes
        // asynchronously and reports no failure.
        val editor = (preference.d as SharedPreferences).edit()
        val key = preference.b
        editor.putLong(key ?: property.name, time)
        editor.apply()
      }

      else -> {
        // Reached for every kind outside 0 to 11. It mirrors kind 0 but tags the FrameEvent 2 and
        // emits listener code 21.
        val dispatcher = target as RenderDispatcher
        val output = payload
        val listener = dispatcher.componentListener
        val apiLevel = BuildInfo.apiLevel
        val mediaEngine = listener.mediaEngine
        val collector = mediaEngine.analyticsCollector
        val eventTime = collector.eventTime()
        collector.dispatch(eventTime, 26, FrameEvent(eventTime, output, time, 2))
        if (mediaEngine.output === output) {
          mediaEngine.listenerSet.emit(26, ListenerAction(21))
        }
      }
    }
  }
}
