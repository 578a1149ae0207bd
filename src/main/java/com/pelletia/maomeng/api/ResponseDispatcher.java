/*
 * Turns each finished network event into callbacks. dataSeparate switches on the event's response
 * type: data goes through session-code handling and then the abstract onResSuccess hook, while
 * failures show toasts or a network-settings dialog. After the switch it calls onEnd on every
 * path. Subclasses override the hooks, and an optional ResponseCallback held in mCallBack receives
 * the success, error and end calls after the subclass's own hook. The two-argument dataSeparate
 * needs the Activity from the one-argument constructor and sets mCallBack, which stays set for
 * later events handled by the same instance.
 */
package com.pelletia.maomeng.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.common.base.Preconditions;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.net.ResponseType;
import com.evlavio.base.utils.NetworkUtils;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.bean.MyMessage;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.DbHelper;
import com.pelletia.maomeng.utils.ImSessionUtils;

public abstract class ResponseDispatcher {
    /**
     * Listener notified after the dispatcher's own hooks; onEnd is its last call for any event.
     */
    public interface ResponseCallback {
        void onEnd();

        void onResError(Context context, String errorMessage, Class<? extends NetResponseType>
                beanClass);

        void onResSuccess(Object bean, Class<? extends NetResponseType> beanClass);

    }

    /**
     * Null unless the two-argument dataSeparate sets it; once set it is reused for every later
     * event on this instance.
     */
    ResponseCallback mCallBack;
    /**
     * Only the two-argument dataSeparate reads this; with the no-argument constructor it stays
     * null, and that overload then fails its precondition check.
     */
    Activity mContext;

    public ResponseDispatcher() {
    }

    public ResponseDispatcher(Activity context) {
        mContext = context;
    }

    /**
     * Acts on server codes carried by a successful response, before any success hook runs. Code
     * 1011 clears the IM session, user state, stored MyMessage rows, the analytics profile and the
     * saved live title. It then marks the app for refresh and shows a dialog that opens the login
     * screen when dismissed. Code 1010 logs out, calls onReLogin and shows a toast. Any other code
     * does nothing here.
     */
    private void handleLogic(final Activity context, NetResponseType response) {
        if (response.getCode() == 1011) {
            ImSessionUtils.logoutIm(context);
            UserHelper.outOfLine();
            UserHelper.logout();
            DbHelper.initDb(context, "MyMessage");
            DbHelper.deleteAll(MyMessage.class);
            MobclickAgent.onProfileSignOff();
            PrefsUtils.putString(context, "LIVE_TITLE", "");
            final MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .content("你的账号已经在另一台设备上登录，你已进入游客模式~v~")
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction
                                which) {
                            dialog1.dismiss();
                        }
                    }).build();
            // Login is launched from the dismiss listener rather than the button, so both a tap on
            // the positive button and the timed dismiss below lead to the login screen.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    LoginActivity.gotoLoginActivity(context);
                }
            });
            MaoMengApplication.mInstance.setNeedRefresh(true);
            dialog.show();
            // Closes the dialog after 3000 ms if the user has not, which fires the dismiss
            // listener and opens login; any exception from dismiss is only logged.
            BaseApplication.getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        LogUtils.log(e);
                    }
                }
            }, 3000);
        }
        if (response.getCode() == 1010) {
            UserHelper.logout();
            onReLogin(context);
            ToastUtils.showLong(context, "请先登录~N~");
        }
    }

    /**
     * dataSeparate checks TimeoutError before this, so a timeout gets its own toast instead of the
     * network check.
     */
    private static boolean isNetworkProblem(VolleyError error) {
        return error instanceof NetworkError;
    }

    /**
     * AuthFailureError is grouped with ServerError, so both show the same server toast.
     */
    private static boolean isServerProblem(VolleyError error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * WITHDATA casts the result object to NetResponseType, so a result of any other type throws
     * ClassCastException. ERROR shows at most one message, chosen in the order timeout, network,
     * server; any other VolleyError shows none, but onResError and the callback still get the
     * error message. EMPTY, CACHEEMPTY, CACHEERROR and PARSEERROR call only local hooks and never
     * notify mCallBack, apart from onEnd.
     */
    public void dataSeparate(final Activity context, NetEvent netEvent) {
        ResponseType responseType = netEvent.getResponseType();
        Class<? extends NetResponseType> clz = netEvent.getBeanClass();
        switch (responseType) {
            case WITHDATA:
                Object bean = netEvent.getResObj();
                // Session codes are handled first, so a forced sign-out has already started before
                // subclasses see the bean.
                handleLogic(context, ((NetResponseType) bean));
                onResSuccess(bean, clz);
                if (mCallBack != null) {
                    mCallBack.onResSuccess(bean, clz);
                }
                break;
            case PARSEERROR:
                ToastUtils.showLong(context, "解析出错啦~~~~(>_<)~~~~");
                onParseError(context);
                break;

            case ERROR:
                VolleyError error = netEvent.getNetError();
                if (error instanceof TimeoutError) {
                    ToastUtils.showLong(context, "~`~`连接超时~`~`");
                } else if (isNetworkProblem(error)) {
                    onNoNetCheckNet(context);
                } else if (isServerProblem(error)) {
                    ToastUtils.showLong(context, "程序猿打瞌睡啦，~~~~(>_<)~~~~");
                }
                String errMsg = netEvent.getErrorMessage();
                onResError(context, errMsg, clz);
                if (mCallBack != null) {
                    mCallBack.onResError(context, errMsg, clz);
                }
                break;
            case EMPTY:
                onResEmpty(context, clz);
                break;
            case CACHEEMPTY://缓存为空
                onNoNetCheckNet(context);
                break;
            case CACHEERROR:
                onNoNetCheckNet(context);
                break;
        }
        // Reached after every case, including those that notify mCallBack of nothing else.
        onEnd();
        if (mCallBack != null) {
            mCallBack.onEnd();
        }
    }

    /**
     * Throws NullPointerException from checkNotNull if this instance was built without an Activity
     * or callback is null; a valid callback replaces any earlier one.
     */
    public void dataSeparate(NetEvent netEvent, ResponseCallback callback) {
        Preconditions.checkNotNull(mContext);
        mCallBack = Preconditions.checkNotNull(callback);
        dataSeparate(mContext, netEvent);
    }

    protected void onEnd() {
    }

    /**
     * When no connection is available, opens the system network-settings dialog. When the device
     * is online, the failure is instead reported as a toast about reaching the server.
     */
    public void onNoNetCheckNet(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showNetworkSettingsDialog(context);
        } else {
            ToastUtils.showLong(context, "连接服务器失败，~~~~(>_<)~~~~");
        }
    }

    /**
     * Empty by default; the PARSEERROR toast has already been shown when this runs.
     */
    public void onParseError(Context context) {
    }

    /**
     * Called for code 1010 after the user has been logged out; override to change where the user
     * is sent.
     */
    public void onReLogin(Activity context) {
        LoginActivity.gotoLoginActivity(context);
    }

    /**
     * Shows the str_res_empty string as a long toast; the class argument is not used by this
     * default.
     */
    public void onResEmpty(Context context, Class<? extends NetResponseType> clz) {
        ToastUtils.showLong(context, context.getString(R.string.str_res_empty));
    }

    public void onResError(Context context, String errorMessage, Class<? extends NetResponseType>
            clz) {
    }

    /**
     * Called for every WITHDATA event after session handling, even when the code has triggered a
     * sign-out.
     */
    public abstract void onResSuccess(Object bean, Class<? extends NetResponseType> clz);
}
