// Stands in for afinal's FinalHttp (net.tsz.afinal): GET and form/multipart POST over OkHttp 2 on a
// background thread, with the AjaxCallBack methods called on the main thread; addresses go through
// the server-host setting (ServerHost).
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import com.evlavio.base.net.ServerHost;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class FinalHttp {
    private static final OkHttpClient SHARED = new OkHttpClient();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "FinalHttp");
            t.setDaemon(true);
            return t;
        }
    });
    /** Calls sent and not yet answered on the main thread (the tests wait until none is left). */
    static final AtomicInteger unanswered = new AtomicInteger();
    private OkHttpClient client = SHARED;

    /** Connect and read timeout in milliseconds. */
    public void configTimeout(int timeout) {
        client = SHARED.clone();
        client.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);
    }

    public <T> void get(String url, AjaxCallBack<T> callBack) {
        get(url, null, callBack);
    }

    public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        String query = params == null ? "" : params.toString();
        if (query.length() > 0) {
            url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        send(url, null, callBack);
    }

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        send(url, (params == null ? new AjaxParams() : params).getEntity(), callBack);
    }

    @SuppressWarnings("unchecked")
    /** A GET when body is null, else a POST of body. */
    private <T> void send(final String url, final RequestBody body, final AjaxCallBack<T> cb) {
        final Handler main = new Handler(Looper.getMainLooper());
        unanswered.incrementAndGet();
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onStart();
            }
        });
        final OkHttpClient c = client;
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                Throwable error;
                String text;
                try {
                    Request.Builder request = new Request.Builder().url(ServerHost.rewrite(url));
                    Response r = c.newCall((body == null ? request.get() : request.post(body)).build()).execute();
                    code = r.code();
                    text = readBody(r.body(), cb, main);
                    if (r.isSuccessful()) {
                        final String body = text;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    cb.onSuccess((T) body);
                                } finally {
                                    unanswered.decrementAndGet();
                                }
                            }
                        });
                        return;
                    }
                    error = new IOException("HTTP " + code + " " + r.message());
                } catch (Exception e) {
                    error = e;
                    text = e.toString();
                }
                final Throwable t = error;
                final int no = code;
                final String msg = text;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            cb.onFailure(t, no, msg);
                        } finally {
                            unanswered.decrementAndGet();
                        }
                    }
                });
            }
        });
    }

    private static String readBody(ResponseBody body, final AjaxCallBack<?> cb, Handler main) throws IOException {
        final long count = body.contentLength();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = body.byteStream();
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                final long current = out.size();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onLoading(count, current);
                    }
                });
            }
        } finally {
            in.close();
        }
        MediaType type = body.contentType();
        Charset cs = type == null ? null : type.charset();
        return new String(out.toByteArray(), cs == null ? Charset.forName("UTF-8") : cs);
    }
}
