/*
 * Blocks the caller until a Play services Task finishes or a time limit passes, then turns the
 * outcome into a normal return or an exception. A single-thread executor runs the continuation
 * that ends the wait. It is built once in the static initializer, shared by all callers and given
 * a shutdown hook.
 */
package app.identity;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import threads.NamedThreadFactory;

import sync.LatchCallback;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskUtils {
    /**
     * Wrapped as unconfigurable, so callers cannot resize the one-thread pool.
     */
    public static final ExecutorService executor;

    static {
        AtomicLong atomicLong = new AtomicLong(1);
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(atomicLong);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // One thread and an unbounded queue mean running tasks queue rather than being rejected;
        // DiscardPolicy silently drops only work submitted after shutdown.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), namedThreadFactory, discardPolicy);
        ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(threadPoolExecutor);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Runtime.getRuntime().addShutdownHook(new Thread(new ExecutorShutdown(unconfigurableExecutorService), "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));
        executor = unconfigurableExecutorService;
    }

    public static void awaitEvenIfOnMainThread(Task task) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        task.continueWith(executor, new LatchCallback(countDownLatch));
        // The main thread waits up to 3 seconds and other threads up to 4. The await result is
        // ignored, and the task's state decides the outcome below.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            countDownLatch.await(3000L, TimeUnit.MILLISECONDS);
        } else {
            countDownLatch.await(4000L, TimeUnit.MILLISECONDS);
        }
        // States are checked in order: success returns normally, cancellation throws, and a
        // completed failure wraps its exception. A task still running after the wait gives
        // TimeoutException.
        if (task.isSuccessful()) {
            task.getResult();
        } else if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        } else if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        } else {
            throw new TimeoutException();
        }
    }
}
