/*
 * A FutureTask that reports its own completion back to the AsyncTaskCore that created it. It also
 * holds a Tracker that groups running futures by a class key, so they can be cancelled by key, by
 * task type or all at once. All Tracker methods synchronize on the Tracker itself.
 */
package com.evlavio.base.utils.asynctask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 一次异步任务的执行结果，可取消；Tracker 按类记录正在执行的任务，便于按页面取消
 */
public class AsyncTaskFuture<Params, Progress, Result> extends FutureTask<Result> {
    final AsyncTaskCore<Params, Progress, Result> task;

    AsyncTaskFuture(AsyncTaskCore<Params, Progress, Result> task, Callable<Result> callable) {
        super(callable);
        this.task = task;
    }

    @Override
    protected void done() {
        task.finish(this);
    }

    public AsyncTaskCore<Params, Progress, Result> getTask() {
        return task;
    }

    /**
     * 按类记录任务；线程安全
     */
    public static class Tracker {
        private final Map<Class<?>, List<AsyncTaskFuture<?, ?, ?>>> tasks = new HashMap<>();

        synchronized void add(Class<?> cls, AsyncTaskFuture<?, ?, ?> future) {
            List<AsyncTaskFuture<?, ?, ?>> list = tasks.get(cls);
            if (list == null) {
                list = new ArrayList<>();
                tasks.put(cls, list);
            }
            list.add(future);
        }

        synchronized void remove(Class<?> cls, AsyncTaskFuture<?, ?, ?> future) {
            List<AsyncTaskFuture<?, ?, ?>> list = tasks.get(cls);
            if (list != null) {
                // Drops the key once its list is empty, so after a remove the map holds no empty
                // list for it.
                list.remove(future);
                if (list.isEmpty())
                    tasks.remove(cls);
            }
        }

        /**
         * 取消 cls 下与 taskType 同类型的任务
         */
        synchronized void cancelSameType(Class<?> cls, Class<?> taskType) {
            List<AsyncTaskFuture<?, ?, ?>> list = tasks.get(cls);
            if (list == null)
                return;
            for (Iterator<AsyncTaskFuture<?, ?, ?>> it = list.iterator(); it.hasNext(); ) {
                AsyncTaskFuture<?, ?, ?> future = it.next();
                if (future.task.getClass() == taskType) {
                    // Removing through the iterator before cancel matters: cancel runs done and
                    // then finish, which calls remove on this same list while this thread holds
                    // the lock. The future is already gone by then, so that remove changes nothing
                    // and iteration stays valid.
                    it.remove();
                    future.cancel(true);
                }
            }
        }

        public synchronized void cancel(Class<?> cls) {
            // Taking the list out of the map first means the remove calls triggered by each cancel
            // find no list.
            List<AsyncTaskFuture<?, ?, ?>> list = tasks.remove(cls);
            if (list != null) {
                for (AsyncTaskFuture<?, ?, ?> future : list)
                    future.cancel(true);
            }
        }

        public synchronized void cancelAll() {
            // The lists are copied and the map cleared before cancelling, for the same reason.
            List<List<AsyncTaskFuture<?, ?, ?>>> lists = new ArrayList<>(tasks.values());
            tasks.clear();
            for (List<AsyncTaskFuture<?, ?, ?>> list : lists) {
                for (AsyncTaskFuture<?, ?, ?> future : list)
                    future.cancel(true);
            }
        }

        public synchronized int count(Class<?> cls) {
            List<AsyncTaskFuture<?, ?, ?>> list = tasks.get(cls);
            return list == null ? 0 : list.size();
        }
    }
}
