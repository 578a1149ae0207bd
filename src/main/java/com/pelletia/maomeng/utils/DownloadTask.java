/*
 * Fetches a URL's content into a local file through Glide's download-only request and reports the
 * outcome to a DownloadCallback. run blocks on the request's get(), so the task belongs on a
 * background thread. Each run fires exactly one callback method, on that same thread.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

/**
 * @FileName: com.pelletia.maomeng.utils.DownloadTask.java
 * @Function: 下载文件，回调下载结果
 **/
public class DownloadTask implements Runnable {
    private String url;
    private DownloadCallback callback;
    private Context context;

    public DownloadTask(Context context, String url, DownloadCallback callback) {
        this.url = url;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
            File file = null;
        // The flag turns true only after get() returns a non-null file, so any exception or a null
        // result ends in onDownLoadFailed from the finally block.
        boolean isDownload = false;
            try {
                file = Glide.with(context)
                        .load(url)
                        .downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL)
                        .get();
                if (file != null) {
                    isDownload = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (isDownload) {
                    // 回调下载结果
                    callback.onDownLoadSuccess(file);
                } else {
                    callback.onDownLoadFailed();
                }
            }


    }
}
