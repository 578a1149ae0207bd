/*
 * Wraps one shared Qiniu UploadManager behind a lazily created singleton. getInstance creates both
 * the instance and the manager. The upload methods rebuild the manager if it is null. Uploads are
 * asynchronous: each put returns at once, and the outcome reaches UploadOverListener as
 * info.isOK(). uploadWithProgress also forwards progress as a percentage.
 */
package com.pelletia.maomeng.utils;

import java.io.File;

import org.json.JSONObject;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.http.UrlConverter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.evlavio.base.net.ServerHost;
import com.evlavio.base.utils.log.LogUtils;

public class QiniuUploader {
    /**
     * The field is static, so every caller shares this one manager and its host configuration.
     */
    private static UploadManager uploadManager;
    private static QiniuUploader instance = null;

    private QiniuUploader() {

    }

    /** With the server setting (ServerHost) uploads go to that server; else to Qiniu's own hosts. */
    private static UploadManager newUploadManager() {
        // The property is read only when a manager is built, so changing it later does not affect
        // an existing manager.
        if (System.getProperty(ServerHost.PROPERTY) == null)
            return new UploadManager();
        // The custom configuration fixes the zone to zone0, turns HTTPS off, and sends every
        // request URL through ServerHost.rewrite.
        return new UploadManager(new Configuration.Builder().zone(FixedZone.zone0).useHttps(false)
                .urlConverter(new UrlConverter() {
                    @Override
                    public String convert(String url) {
                        return ServerHost.rewrite(url);
                    }
                }).build());
    }

    public static QiniuUploader getInstance() {
        if (instance == null) {
            instance = new QiniuUploader();
            // The manager is created only on the first getInstance call, together with the
            // instance.
            uploadManager = newUploadManager();
        }
        return instance;
    }

    /**
     * put returns at once, and the result arrives later in the completion handler. A null listener
     * is allowed; otherwise it receives info.isOK().
     */
    public void upload(File data, String key, String token, final UploadOverListener listener) {
        if (uploadManager == null) {
            uploadManager = newUploadManager();
        }

        // Passing null as UploadOptions means the upload uses default options and reports no
        // progress.
        uploadManager.put(data, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        LogUtils.log(key + ",\r\n " + info + ",\r\n " + res);
                        if (listener != null) {
                            listener.uploadOver(info.isOK());
                        }
                    }
                }, null);
    }

    public void uploadWithProgress(File data, String key, String token, final UploadOverListener listener,
                                   final ProgressListener listener2) {
        if (uploadManager == null) {
            uploadManager = newUploadManager();
        }

        uploadManager.put(data, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        LogUtils.log(key + ",\r\n " + info + ",\r\n " + res);

                        if (listener != null) {
                            listener.uploadOver(info.isOK());
                        }
                    }
                }, new UploadOptions(null,
                        null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                // Qiniu reports a fraction, which is scaled here, so 0.25 becomes
                                // 25.0. listener2 is not null-checked and must be non-null.
                                listener2.progressBeat(percent * 100);
                                LogUtils.log(key + ": " + percent * 100);
                            }

                        },
                        null
                ));
    }

    public interface UploadOverListener {
        public void uploadOver(boolean ok);
    }

    public interface ProgressListener {
        public void progressBeat(double progress);
    }
}
