/*
 * Serves three unrelated callbacks through one holder of a boolean and three objects, each method
 * casting the objects to its own types. As a transport completion callback, it settles the
 * report's TaskCompletionSource, with an extra wait when the flag is set. As track-set and track
 * factories, it builds one entry per item of a group, sharing the flag and a per-group value taken
 * from the third object by group index.
 */
package app.report;

import ad.AdRepository2;
import ad.ItemList;
import ad.ParamsBundle;

import app.identity.SessionReport;
import app.identity.TaskUtils;

import async.SwitchRunnable;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import mediaselector.FormatFilter;
import mediaselector.MediaEntry;
import mediaselector.MediaParams;
import mediaselector.MediaPicker;
import mediaselector.TrackSetFactory;

import streams.AudioFile;

import tracks.PremiumState;

import trackselector.TrackEntry;
import trackselector.TrackFactory;
import trackselector.TrackParams;
import trackselector.TrackPicker;

import transport.StaticHeaderTable;

public final class TrackSelectionAdapter implements StaticHeaderTable, TrackSetFactory, TrackFactory {
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final Object third;

    public TrackSelectionAdapter(boolean z, Object obj, Object obj2, Object obj3) {
        this.flag = z;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * A transport error fails the task. Otherwise the report becomes the result, after a wait only
     * when the flag is set.
     */
    @Override // transport.StaticHeaderTable
    public void onComplete(Exception exc) {
        Object obj = this.first;
        Object obj2 = this.second;
        Object obj3 = this.third;
        ReportRateLimiter reportRateLimiter = (ReportRateLimiter) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        SessionReport report = (SessionReport) obj3;
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
        } else if (!this.flag) {
            taskCompletionSource.trySetResult(report);
        } else {
            // A new thread runs a SwitchRunnable given the limiter and a one-count latch, and this
            // thread waits on that latch before setting the result.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new SwitchRunnable(6, reportRateLimiter, countDownLatch)).start();
            TimeUnit unit = TimeUnit.SECONDS;
            ExecutorService executor = TaskUtils.executor;
            // Waits up to two seconds for the latch, restoring the interrupt flag afterwards.
            boolean interrupted = false;
            try {
                long remainingNanos = unit.toNanos(2L);
                long deadline = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException unused) {
                        // After an interrupt, the wait resumes with only the time left to the
                        // original deadline, so interrupts never extend the two seconds. A
                        // negative remainder makes await return at once.
                        remainingNanos = deadline - System.nanoTime();
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            // Set once the wait ends, whether the latch reached zero or the two seconds ran out.
            taskCompletionSource.trySetResult(report);
        }
    }

    /**
     * Here i is the group index: iArr2[i] is shared by every entry, and iArr[i3] is each item's
     * own value. For example, group 2 with three items reads iArr2[2] once and iArr[0] through
     * iArr[2].
     */
    @Override // mediaselector.TrackSetFactory
    public ItemList createTrackSet(int i, AudioFile audioFile, int[] iArr) {
        MediaPicker picker = (MediaPicker) this.first;
        MediaParams params = (MediaParams) this.second;
        int[] iArr2 = (int[]) this.third;
        FormatFilter filter = new FormatFilter(picker, params);
        int i2 = iArr2[i];
        ParamsBundle bundle = AdRepository2.newBundle();
        for (int i3 = 0; i3 < audioFile.length; i3++) {
            bundle.add(new MediaEntry(i, audioFile, i3, params, iArr[i3], this.flag, filter, i2));
        }
        return bundle.build();
    }

    /**
     * Same layout as createTrackSet but builds TrackEntry items. An index past either array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override // trackselector.TrackFactory
    public ItemList createTracks(int i, PremiumState group, int[] iArr) {
        TrackPicker picker = (TrackPicker) this.first;
        TrackParams params = (TrackParams) this.second;
        int[] iArr2 = (int[]) this.third;
        com.google.android.exoplayer2.trackselection.b_2 filter = new com.google.android.exoplayer2.trackselection.b_2(picker, 1);
        int i2 = iArr2[i];
        ParamsBundle bundle = AdRepository2.newBundle();
        for (int i3 = 0; i3 < group.length; i3++) {
            bundle.add(new TrackEntry(i, group, i3, params, iArr[i3], this.flag, filter, i2));
        }
        return bundle.build();
    }
}
