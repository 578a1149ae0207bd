// Stands in for afinal's AjaxCallBack (net.tsz.afinal.http): request callbacks, all run on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
    /** Before the request is sent. */
    public void onStart() {
    }

    /** While the response body is read: count = total bytes (-1 if unknown), current = bytes so far. */
    public void onLoading(long count, long current) {
    }

    /** The response body of a 2xx answer. */
    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status, or 0 when no answer came; strMsg the body or the error text. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
