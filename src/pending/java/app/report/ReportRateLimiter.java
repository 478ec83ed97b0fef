/*
 * Paces report uploads. Each report goes to a transport together with a completion callback, and a
 * backoff step rises while the bounded queue is full and falls while it is not. The constructor
 * sizes that queue from the configured limit and runs a one-thread executor over it.
 * refreshCapacity() turns elapsed intervals into step changes, and ConcurrentTaskRunner kind 0
 * reads that step to size its sleep after each send.
 */
package app.report;

import android.os.SystemClock;
import android.util.Log;

import app.identity.SessionReport;
import app.vector.PathBuilder;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.sentry.config.d_2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import settings.SettingsTransform;

import transport.TransportEvent;
import transport.Urgency;

public final class ReportRateLimiter {
    public final double backoffBase;
    public final d_2 config;
    public int currentCapacity;
    public final double capacity;
    public final long intervalMs;
    public long lastUpdateTime;
    public final long lastSendTime;
    public final int queueCapacity;
    public final ArrayBlockingQueue queue;
    public final PathBuilder transport;
    public final ThreadPoolExecutor executor;

    /**
     * The limit is cast to int for the queue size, so a fractional limit is truncated, and a limit
     * below 1 makes ArrayBlockingQueue throw IllegalArgumentException.
     */
    public ReportRateLimiter(PathBuilder pathBuilder, SettingsTransform settingsTransform, d_2 config) {
        double d = settingsTransform.limit;
        this.capacity = d;
        double d2 = settingsTransform.base;
        this.backoffBase = d2;
        this.intervalMs = settingsTransform.intervalSeconds * 1000L;
        this.transport = pathBuilder;
        this.config = config;
        // Set only here, so it marks when the limiter was created.
        this.lastSendTime = SystemClock.elapsedRealtime();
        int i = (int) d;
        this.queueCapacity = i;
        ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue(i);
        this.queue = arrayBlockingQueue;
        // With its single thread busy and the queue full, a further execute() is rejected under
        // the default policy.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, arrayBlockingQueue);
        this.currentCapacity = 0;
        this.lastUpdateTime = 0L;
    }

    /**
     * Moves the step by one per whole interval elapsed, up to at most 100 while the queue is full
     * and down to at least 0 otherwise. For example, a 60000 ms interval with 150 s elapsed gives
     * 2, so step 5 becomes 7 with a full queue or 3 without. The timestamp resets only when the
     * step changes, and intervalMs 0 throws ArithmeticException.
     */
    public final int refreshCapacity() {
        int min;
        if (this.lastUpdateTime == 0) {
            this.lastUpdateTime = System.currentTimeMillis();
        }
        int currentTimeMillis = (int) ((System.currentTimeMillis() - this.lastUpdateTime) / this.intervalMs);
        if (this.queue.size() == this.queueCapacity) {
            min = Math.min(100, this.currentCapacity + currentTimeMillis);
        } else {
            min = Math.max(0, this.currentCapacity - currentTimeMillis);
        }
        if (this.currentCapacity != min) {
            this.currentCapacity = min;
            this.lastUpdateTime = System.currentTimeMillis();
        }
        return min;
    }

    public final void sendReport(SessionReport report, TaskCompletionSource taskCompletionSource) {
        StringBuilder sb = new StringBuilder("Sending report through Google DataTransport: ");
        sb.append(report.reportId);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", sb.toString(), null);
        }
        // True only within 2 s of construction, which makes the callback wait before resolving.
        boolean recentlyCreated = SystemClock.elapsedRealtime() - this.lastSendTime < 2000;
        this.transport.schedule(new TransportEvent(report.payload, Urgency.HIGHEST), new TrackSelectionAdapter(recentlyCreated, this, taskCompletionSource, report));
    }
}
