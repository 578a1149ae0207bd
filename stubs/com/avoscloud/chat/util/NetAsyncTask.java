// Stand-in for the LeanChat demo's NetAsyncTask (missing from the tree): runs doInBack off the main thread and hands
// its exception (or null) to onPost on the main thread.
package com.avoscloud.chat.util;

import android.content.Context;
import android.os.AsyncTask;

public abstract class NetAsyncTask extends AsyncTask<Void, Void, Exception> {
    protected Context ctx;

    protected NetAsyncTask(Context ctx) {
        this.ctx = ctx;
    }

    protected abstract void doInBack() throws Exception;

    protected abstract void onPost(Exception e);

    @Override
    protected Exception doInBackground(Void... params) {
        try {
            doInBack();
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception e) {
        onPost(e);
    }
}
