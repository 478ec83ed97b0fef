/*
 * Packs one of many deferred actions into a single Runnable. A constructor stores an integer kind
 * and up to three objects, and run() casts those objects to the types that kind expects and
 * performs the action. The two three-object constructors fill the same fields in different orders,
 * so a caller must pick the overload that matches how the chosen branch reads target, argument and
 * extra. Branches include sending a report followed by a computed backoff sleep, ad load failure
 * and tracking-session teardown, network response delivery, component toggling for a broadcast,
 * and hand-offs of this task to handlers or submit methods.
 */
package app.report;

import adstate.AdEvent;
import adstate.LoadMode;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.r_2;

import app.concurrent.ResultFuture;
import app.identity.SessionReport;
import app.text.ViewTransitionAnimator;

import callbacks.AdLoadListener;
import callbacks.PlayerContext;

import com.appodeal.ads.f5_2;
import com.appodeal.ads.h6_2;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.u_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.iab.omid.library.appodeal.adsession.AdSession;
import com.iab.omid.library.appodeal.adsession.ErrorType;

import components.ComponentSwitch;

import controller.AdController;

import deferred.DeferredCall;

import errors.ErrorMapper;

import ids.WorkKey;

import io.bidmachine.f2_2;

import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import jobs.ConfigKey;
import jobs.ExecutionCallback;
import jobs.RemoteConfigHost;

import network.NetRequest;
import network.NetResponse;

import player.ConfigTask;
import player.PlaybackConfig;
import player.PostedTask;
import player.VideoSessionTracker;

import remote.ConfigClient;

import results.Result;

import service.ServiceBinder;

import slots.SlotController;

import tasks.ValueConsumer;
import tasks.ValueTask;

import tracking.SessionTracker;

import util.AdLog;
import util.TaskRunner;

import viewability.NativeSessionTracker;

public final class ConcurrentTaskRunner implements Runnable {
    /**
     * Selects the branch of run(). Values 0 through 16 each have their own case, and any other
     * value takes the default branch, which submits a wrapper of this task to a SlotController.
     */
    public final int kind;
    public Object argument;
    public Object extra;
    public Object target;

    /**
     * Sets only the kind. The object fields stay null until a caller assigns them, which it can do
     * because they are public and not final.
     */
    public ConcurrentTaskRunner(int i) {
        this.kind = i;
    }

    /**
     * Stores the objects in target, argument, extra order. For example, kind 3 expects a
     * NativeSessionTracker, an optional Runnable and a Handler in that order.
     */
    public ConcurrentTaskRunner(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    /**
     * Stores the objects in argument, extra, target order. The boolean only selects this overload
     * and is not kept, so with kind 8 the third object becomes the Runnable that runs after
     * delivery.
     */
    public ConcurrentTaskRunner(Object obj, Object obj2, Object obj3, boolean z, int i) {
        this.kind = i;
        this.argument = obj;
        this.extra = obj2;
        this.target = obj3;
    }

    // The kind selects which deferred action runs with the stored objects.
    @Override // java.lang.Runnable
    public final void run() {
        // Default outcome for kind 6, kept when reading the future fails.
        boolean z = true;
        switch (this.kind) {
            case 0:
                ReportRateLimiter reportRateLimiter = (ReportRateLimiter) this.target;
                SessionReport report = (SessionReport) this.argument;
                // The report is handed to the transport before the delay below, so the sleep holds
                // back whatever runs next on this thread rather than this report.
                reportRateLimiter.sendReport(report, (TaskCompletionSource) this.extra);
                ((AtomicInteger) reportRateLimiter.config.c).set(0);
                // The base delay is one minute divided by the limit, scaled by backoffBase raised
                // to the current backoff step and capped at one hour. For example, limit 10, base
                // 2 and step 3 give 6000 ms × 8 = 48000 ms, logged as 48.00 s.
                double d = 60000.0d / reportRateLimiter.capacity;
                double min = Math.min(3600000.0d, Math.pow(reportRateLimiter.backoffBase, reportRateLimiter.refreshCapacity()) * d);
                String message = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(min / 1000.0d))
                        + " s for report: " + report.reportId;
                // Level 3 is debug, so the message is built every time but written only when the
                // tag allows debug logging.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // Blocks the running thread for the whole delay. An interrupt ends the wait
                    // early, and the task returns either way.
                    Thread.sleep((long) min);
                    return;
                } catch (InterruptedException unused) {
                    return;
                }
            case 1:
                ((u_2) this.target).g.i((h6_2) this.argument, (f5_2) this.extra, LoadingError.TimeoutError);
                return;
            case 2:
                AdController adController = (AdController) this.target;
                AdEvent adEvent = (AdEvent) this.argument;
                Result result = (Result) this.extra;
                SessionTracker sessionTracker = adController.tracker;
                // The event is tracked before any listener is told, and a missing tracker skips
                // tracking without stopping the listener call.
                if (sessionTracker != null) {
                    ((VideoSessionTracker) sessionTracker).trackEvent(adEvent);
                }
                // With no result there is no listener to notify, so the event is only tracked.
                if (result != null) {
                    AdLoadListener adLoadListener = (PlayerContext) result.value;
                    // A partial load that fails after the ad was shown but before it completed is
                    // reported as expired rather than failed. This check runs first, so it wins
                    // even when the event code is not 6.
                    if (adController.loadMode == LoadMode.PartialLoad && adController.displayed.get() && !adController.completed.get()) {
                        LoadMode loadMode = adController.loadMode;
                        new StringBuilder().append(loadMode).append(" load failed after display - ").append(adEvent);
                        adLoadListener.onAdExpired();
                        return;
                    } else if (adEvent.code == 6) {
                        adLoadListener.onAdExpired();
                        return;
                    } else {
                        adLoadListener.onAdLoadFailed(ErrorMapper.map(adEvent));
                        return;
                    }
                }
                return;
            case 3:
                NativeSessionTracker nativeTracker = (NativeSessionTracker) this.target;
                try {
                    // Clears the view and events references before finishing the session, so they
                    // are dropped even if finish() throws.
                    nativeTracker.adView = null;
                    nativeTracker.adEvents = null;
                    AdSession adSession = nativeTracker.adSession;
                    if (adSession != null) {
                        adSession.finish();
                    }
                    nativeTracker.logEvent("destroy");
                    Runnable runnable = (Runnable) this.argument;
                    // The follow-up runnable is optional. When present, it is posted on the
                    // Handler held in extra after the tracker's destroy delay rather than run at
                    // once.
                    if (runnable != null) {
                        ((Handler) this.extra).postDelayed(runnable, nativeTracker.destroyDelay());
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    AdLog.error(th);
                    return;
                }
            case 4:
                NativeSessionTracker nativeTracker2 = (NativeSessionTracker) this.target;
                try {
                    AdSession adSession2 = nativeTracker2.adSession;
                    // The error is sent only when a session exists; without one, nothing is logged
                    // either.
                    if (adSession2 != null) {
                        adSession2.error((ErrorType) this.argument, (String) this.extra);
                        nativeTracker2.logEvent("error");
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    AdLog.error(th2);
                    return;
                }
            case 5:
                ViewTransitionAnimator animator = (ViewTransitionAnimator) this.target;
                animator.animate((View) this.argument);
                Runnable runnable2 = (Runnable) this.extra;
                // The completion callback runs right after animate() returns, on the same thread.
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
            case 6:
                ResultFuture resultFuture = (ResultFuture) this.target;
                ExecutionCallback executionCallback = (ExecutionCallback) this.argument;
                WorkKey workKey = (WorkKey) this.extra;
                try {
                    // get() blocks until the future completes. If the wait is interrupted or the
                    // future failed, the callback still runs with the default true.
                    z = ((Boolean) resultFuture.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused2) {
                }
                executionCallback.onExecuted(workKey, z);
                return;
            case 7:
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.target;
                Context context = (Context) this.extra;
                Intent intent = (Intent) this.argument;
                try {
                    // Each proxy flag defaults to false when the intent lacks it, so a missing
                    // extra disables that receiver component.
                    boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Updating proxies: (BatteryNotLowProxy (");
                    sb2.append(booleanExtra);
                    sb2.append("), BatteryChargingProxy (");
                    sb2.append(booleanExtra2);
                    sb2.append("), StorageNotLowProxy (");
                    sb2.append(booleanExtra3);
                    sb2.append("), NetworkStateProxy (");
                    sb2.append(booleanExtra4);
                    sb2.append("), ");
                    r_2.d().a(ConstraintProxyUpdateReceiver.a, sb2.toString());
                    ComponentSwitch.setEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, booleanExtra);
                    ComponentSwitch.setEnabled(context, ConstraintProxy$BatteryChargingProxy.class, booleanExtra2);
                    ComponentSwitch.setEnabled(context, ConstraintProxy$StorageNotLowProxy.class, booleanExtra3);
                    ComponentSwitch.setEnabled(context, ConstraintProxy$NetworkStateProxy.class, booleanExtra4);
                    return;
                } finally {
                    pendingResult.finish();
                }
            case 8:
                NetRequest netRequest = (NetRequest) this.argument;
                NetResponse netResponse = (NetResponse) this.extra;
                // A request canceled before delivery is finished with a cancel marker and gets no
                // response, no error and no follow-up runnable.
                if (netRequest.isCanceled()) {
                    netRequest.finish("canceled-at-delivery");
                    return;
                }
                // Exactly one of deliverResponse or deliverError runs, chosen by whether the
                // response carries an error.
                if (netResponse.error == null) {
                    netRequest.deliverResponse(netResponse.result);
                } else {
                    netRequest.deliverError(netResponse.error);
                }
                // An intermediate response only adds a marker and leaves the request unfinished;
                // only a non-intermediate response finishes it with "done".
                if (netResponse.intermediate) {
                    netRequest.addMarker("intermediate-response");
                } else {
                    netRequest.finish("done");
                }
                // The runnable in target runs last, after delivery and finishing, and may be null.
                Runnable runnable3 = (Runnable) this.target;
                if (runnable3 != null) {
                    runnable3.run();
                    return;
                }
                return;
            case 9:
                PlaybackConfig playbackConfig = (PlaybackConfig) this.target;
                // Runs the config task through TaskRunner, then posts the runnable held in
                // argument one second later. If that runnable is this task, the step repeats every
                // 1000 ms.
                TaskRunner.execute(new ConfigTask(playbackConfig, 1));
                Runnable runnable4 = (Runnable) this.argument;
                ((Handler) this.extra).postDelayed(runnable4, 1000L);
                return;
            case 10:
                VideoSessionTracker videoTracker = (VideoSessionTracker) this.target;
                try {
                    AdSession adSession3 = videoTracker.adSession;
                    // Same steps as kind 4, but for a video tracker, whose logEvent is static.
                    if (adSession3 != null) {
                        adSession3.error((ErrorType) this.argument, (String) this.extra);
                        VideoSessionTracker.logEvent("error");
                        return;
                    }
                    return;
                } catch (Throwable th3) {
                    AdLog.error(th3);
                    return;
                }
            case 11:
                RemoteConfigHost configHost = (RemoteConfigHost) this.argument;
                configHost.dispatcher.deliver((ConfigKey) this.extra, (com.smaato.sdk.core.remoteconfig.publisher.b_2) this.target);
                return;
            case 12:
                ((ServiceBinder) this.target).onConnected((ComponentName) this.argument, (IBinder) this.extra);
                return;
            // Kinds 13, 14, 16 and the default pass this task itself, wrapped in another object,
            // to a submit method instead of acting directly.
            case 13:
                ((ConfigClient) this.argument).submit(new f2_2(this, 28));
                return;
            case 14:
                ((ConfigClient) this.argument).submit(new Result(this));
                return;
            case 15:
                Object obj = null;
                try {
                    // The value is computed on the current thread. Any Exception leaves it null,
                    // and the consumer is still posted to the Handler in target with that null
                    // value.
                    obj = ((ValueTask) this.argument).call();
                } catch (Exception unused3) {
                }
                ValueConsumer valueConsumer = (ValueConsumer) this.extra;
                ((Handler) this.target).post(new PostedTask(valueConsumer, obj, false, 7));
                return;
            case 16:
                ((SlotController) this.argument).submit(new DeferredCall(this));
                return;
            default:
                ((SlotController) this.argument).submit(new io.sentry.cache.f_2(this));
                return;
        }
    }
}
