/*
 * Adds static helpers that wrap a plain Runnable as an AsyncTaskFuture on either the parallel or
 * the serial executor. It also adds final execute variants for subclasses. All of them forward to
 * runAsyncInternal or executeInternal, which are inherited from AsyncTaskCore and differ here only
 * in the executor and arguments passed.
 */
package com.evlavio.base.utils.asynctask;

/**
 *<p/>
 * 可跟踪模块生命周期的异步任务
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTaskCore<Params, Progress, Result> {

    public BaseAsyncTask(AsyncTaskFuture.Tracker tracker, Class<?> trackedClass) {
        super(tracker, trackedClass);
    }



    public static AsyncTaskFuture<Void, Void, Void> runAsyncParallel(Runnable runnable, AsyncTaskFuture.Tracker tracker, Class<?> trackedClass) {
        return runAsyncInternal(PARALLEL_EXECUTOR, runnable, tracker, trackedClass);
    }

    /**
     * The CannotCancel variants pass null for both the tracker and the tracked class, unlike
     * runAsyncParallel and runAsyncSerial, which hand both over.
     */
    public static AsyncTaskFuture<Void, Void, Void> runAsyncParallelCannotCancel(Runnable runnable) {
        return runAsyncInternal(PARALLEL_EXECUTOR, runnable, null, null);
    }

    public static AsyncTaskFuture<Void, Void, Void> runAsyncSerial(Runnable runnable, AsyncTaskFuture.Tracker tracker, Class<?> trackedClass) {
        return runAsyncInternal(SERIAL_EXECUTOR, runnable, tracker, trackedClass);
    }

    public static AsyncTaskFuture<Void, Void, Void> runAsyncSerialCannotCancel(Runnable runnable) {
        return runAsyncInternal(SERIAL_EXECUTOR, runnable, null, null);
    }


    /**
     * Passes true for executeInternal's boolean flag; the serial variant below differs only in the
     * executor it passes.
     */
    public final AsyncTaskFuture<Params, Progress, Result> cancelPreviousAndExecuteParallel(Params... params) {
        return executeInternal(PARALLEL_EXECUTOR, true, params);
    }

    public final AsyncTaskFuture<Params, Progress, Result> cancelPreviousAndExecuteSerial(Params... params) {
        return executeInternal(SERIAL_EXECUTOR, true, params);
    }

}
