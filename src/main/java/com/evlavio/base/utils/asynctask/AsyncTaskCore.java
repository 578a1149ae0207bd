/*
 * Base for background tasks: executeInternal runs onPreExecute, wraps doInBackground in an
 * AsyncTaskFuture and hands it to an executor. When the future finishes it calls finish, which
 * posts onSuccess, onCancelled or onError to the main thread. Progress also reaches the main
 * thread through the shared MAIN handler. A task given both a tracker and trackedClass is
 * registered under that class while it runs, so a screen can cancel its tasks together.
 */
package com.evlavio.base.utils.asynctask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 异步任务：doInBackground 在线程池中执行，onPreExecute / onProgressUpdate / onSuccess / onCancelled
 * 在主线程执行。带 tracker 的任务登记在 trackedClass 下，可按类取消。
 */
public abstract class AsyncTaskCore<Params, Progress, Result> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static final Executor PARALLEL_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 依次执行，一次一个
     */
    public static final Executor SERIAL_EXECUTOR = new Executor() {
        // Tasks waiting their turn; active is the one currently running, or null when the executor
        // is idle.
        private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
        private Runnable active;

        @Override
        public synchronized void execute(final Runnable r) {
            queue.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        // next runs in finally so the queue moves on even when the task throws.
                        r.run();
                    } finally {
                        next();
                    }
                }
            });
            // Only an idle executor starts the queue itself; otherwise the running task's finally
            // starts the next one, keeping one task at a time on PARALLEL_EXECUTOR threads.
            if (active == null)
                next();
        }

        private synchronized void next() {
            active = queue.poll();
            if (active != null)
                PARALLEL_EXECUTOR.execute(active);
        }
    };

    public static final Executor DEFAULT_EXECUTOR = SERIAL_EXECUTOR;

    public static final AsyncTaskFuture.Tracker DefaultTracker = new AsyncTaskFuture.Tracker();

    private final AsyncTaskFuture.Tracker tracker;
    private final Class<?> trackedClass;

    public AsyncTaskCore(AsyncTaskFuture.Tracker tracker, Class<?> trackedClass) {
        this.tracker = tracker;
        this.trackedClass = trackedClass;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onSuccess(Result result) {
    }

    protected void onCancelled(Result result) {
    }

    protected void onError(Throwable t) {
        Log.e("AsyncTaskCore", "task failed", t);
    }

    protected final void publishProgress(final Progress... values) {
        // Values are posted rather than delivered directly, so onProgressUpdate runs later on the
        // main thread and several calls arrive in posting order.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onProgressUpdate(values);
            }
        });
    }

    public final AsyncTaskFuture<Params, Progress, Result> executeInternal(Executor executor, boolean cancelPrevious, final Params... params) {
        // With cancelPrevious, tracked tasks of exactly the same subclass under trackedClass are
        // cancelled before this one starts.
        if (tracker != null && trackedClass != null && cancelPrevious)
            tracker.cancelSameType(trackedClass, getClass());
        // onPreExecute runs on whichever thread calls executeInternal, before the task is queued.
        onPreExecute();
        AsyncTaskFuture<Params, Progress, Result> future = new AsyncTaskFuture<>(this, new Callable<Result>() {
            @Override
            public Result call() {
                return doInBackground(params);
            }
        });
        // Registered before execute so that a task finishing at once finds its entry in finish and
        // removes it, instead of being added afterwards and left behind.
        if (tracker != null && trackedClass != null)
            tracker.add(trackedClass, future);
        executor.execute(future);
        return future;
    }

    /**
     * 任务结束（完成、出错或取消）时由 AsyncTaskFuture 在工作线程调用，结果转到主线程
     */
    void finish(final AsyncTaskFuture<Params, Progress, Result> future) {
        if (tracker != null && trackedClass != null)
            tracker.remove(trackedClass, future);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // get does not block here because finish is only reached once the future is
                    // done; a cancelled future throws CancellationException, and a throwing
                    // doInBackground causes ExecutionException.
                    onSuccess(future.get());
                } catch (CancellationException e) {
                    onCancelled(null);
                } catch (ExecutionException e) {
                    onError(e.getCause());
                } catch (InterruptedException e) {
                    onCancelled(null);
                }
            }
        });
    }

    protected static AsyncTaskFuture<Void, Void, Void> runAsyncInternal(Executor executor, final Runnable runnable, AsyncTaskFuture.Tracker tracker, Class<?> trackedClass) {
        return new AsyncTaskCore<Void, Void, Void>(tracker, trackedClass) {
            @Override
            protected Void doInBackground(Void... params) {
                runnable.run();
                return null;
            }
        }.executeInternal(executor, false);
    }
}
