/*
 * A deprecated Activity that shows the intended lifecycle. Tasks are started with the shared
 * DefaultTracker and keyed by TaskDemo.class. Everything is cancelled when the application
 * finishes, and only this page's tasks are cancelled in onDestroy.
 */
package com.evlavio.base.utils.asynctask;

import android.app.Activity;

import java.util.List;

@Deprecated
public class TaskDemo extends Activity {

    /**
     * Any exception thrown by cancelAll is swallowed, so the shutdown path continues.
     */
    public void applicationFinish() {
        try {
            //当Application关闭的时候取消所有正在运行的任务
            BaseAsyncTask.DefaultTracker.cancelAll();
        } catch (Exception e) {
        }
    }

    public void get() {
        //不需要追踪
        BaseAsyncTask.runAsyncParallelCannotCancel(new Runnable() {
            @Override
            public void run() {

            }


        });

        //需要追踪在Activity
        BaseAsyncTask.runAsyncParallel(new Runnable() {
            @Override
            public void run() {

            }

        }, BaseAsyncTask.DefaultTracker, TaskDemo.class);
        // The task is keyed by TaskDemo.class, while onDestroy cancels by this.getClass(), and the
        // two match only while this activity is not subclassed. It runs on the default executor
        // with false for the flag and an array holding one null, so doInBackground receives
        // params[0] == null.
        BaseAsyncTask<Integer, String, List<String>> task = new BaseAsyncTask<Integer, String, List<String>>(BaseAsyncTask.DefaultTracker, TaskDemo.class) {

            @Override
            protected List<String> doInBackground(Integer... params) {

                return null;
            }

            @Override
            protected void onSuccess(List<String> o) {
                super.onSuccess(o);
            }

            @Override
            protected void onCancelled(List<String> o) {
            }



            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
            }

        };
        //在输入参数直接运行
        task.executeInternal(BaseAsyncTask.DEFAULT_EXECUTOR, false, new Integer[]{null});
    }

    @Override
    protected void onDestroy() {
        //只取消当前页面运行的任务
        BaseAsyncTask.DefaultTracker.cancel(this.getClass());
        super.onDestroy();
    }
}
