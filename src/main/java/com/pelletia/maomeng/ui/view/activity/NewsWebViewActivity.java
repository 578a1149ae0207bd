/*
 * Shows a news item's web page in an X5WebView with a comment bar and a share button, and hands
 * the updated comment count back to the caller. Callers start it through gotoNewsWebViewActivity,
 * which writes the arguments into static fields and also into intent extras; onCreate reads the
 * extras only while the static news id is null. onCreate loads the URL with user and device
 * headers, sets up the comment badge, and fires click and share-info requests. Replies arrive in
 * onEventMainThread, which routes them to handleCommentData or handleShareInfo. Back and toolbar
 * navigation return mCommentCount and mNewsPosition with RESULT_OK.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.UIHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ShareEntity;
import com.pelletia.maomeng.domain.bean.ShareModel;
import com.pelletia.maomeng.domain.response.ShareNewsRes;
import com.pelletia.maomeng.h5.WebAppInterface;
import com.pelletia.maomeng.ui.tbsx5.X5WebView;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.BadgeView;
import com.pelletia.maomeng.ui.weidgt.ShareWhitePopupWindow;
import com.pelletia.maomeng.utils.DeviceUtils;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * 新闻详情
 * <p>
 */
public class NewsWebViewActivity extends BaseActivity {
    /**
     * gotoNewsWebViewActivity passes this code to the fragment's startActivityForResult, so the
     * fragment can recognise this activity's result.
     */
    public static final int REQUEST_CODE = 3;

    /**
     * The launch parameters below are static, so every instance shares them and they outlive any
     * one activity; gotoNewsWebViewActivity writes them before the activity starts.
     */
    private static String mClickUrl;

    private static String mTitle;

    private static String mNewsId;

    /**
     * Changed by onActivityResult and by each successful send, then returned to the caller in the
     * result intent.
     */
    private static int mCommentCount = 0;

    private static String mMemberId;

    /**
     * Not changed here; it is only echoed back in the result intent.
     */
    private static int mNewsPosition = 0;

    private static String mFrom;

    @Bind(R.id.web_filechooser)
    X5WebView wb_banner;

    @Bind(R.id.txt_title)
    TextView txt_title;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.rootView)
    RelativeLayout rootView;

    @Bind(R.id.rlayout_comment_num)
    RelativeLayout rlayout_comment_num;

    @Bind(R.id.img_comment)
    ImageView img_comment;

    @Bind(R.id.btn_send)
    Button btn_send;

    @Bind(R.id.edt_comment_content)
    EditText edt_comment_content;

    @Bind(R.id.img_share)
    ImageView img_share;

    private BadgeView mBadgeView;

    private ShareWhitePopupWindow shareWhitePopupWindow;

    private ShareEntity mShareEntity;

    public NewsWebViewActivity() {
        pageName = "WebView页面(新闻详情)";
    }

    /**
     * setResult has to run before super.onBackPressed, which finishes the activity and delivers
     * whatever result is set by then.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("mCommentCount", mCommentCount);
        intent.putExtra("mNewsPosition", mNewsPosition);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When gotoNewsWebViewActivity has already filled the statics, the extras are ignored. The
        // intent copy is used only while mNewsId is still null.
        if (mNewsId == null) {
            mClickUrl = getIntent().getStringExtra("clickUrl");
            mCommentCount = getIntent().getIntExtra("mCommentCount", 0);
            mNewsId = getIntent().getStringExtra("newsId");
            mNewsPosition = getIntent().getIntExtra("mNewsPosition", 0);
            mFrom = getIntent().getStringExtra("from");
        }
        // ButterKnife.bind must follow setContentView, and the init calls below must follow bind,
        // because they dereference the bound fields.
        setContentView(R.layout.activitiy_news_detail);
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        wb_banner.setTitle(txt_title, mFrom);
        initToolbar();
        setWebviewData();
        initCommentView();

        // Both requests are asynchronous. Their replies come back through onEventMainThread, not
        // as return values.
        ApiClient.getInstance(this).clickDynamic(NewsWebViewActivity.class, mNewsId);

        ApiClient.getInstance(this).getDynamicShareInfo(NewsWebViewActivity.class, mNewsId);
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("mCommentCount", mCommentCount);
                intent.putExtra("mNewsPosition", mNewsPosition);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The header map is kept as a field and overwritten key by key on each loadWebView call;
     * TreeMap keeps the keys sorted.
     */
    TreeMap<String, String> headMap = new TreeMap<>();

    /**
     * The values are read from UserHelper and DeviceUtils at call time. loadUrl with a map sends
     * them as extra HTTP request headers for this load.
     */
    private void loadWebView() {
        headMap.put("ticket", UserHelper.getTicket());
        headMap.put("memberid", UserHelper.getUserId());
        headMap.put("app", "maomeng");
        headMap.put("version", DeviceUtils.getVersionName(this));
        headMap.put("deviceid", DeviceUtils.getDeviceUuid(this));
        headMap.put("devicetype", "android");
        wb_banner.loadUrl(mClickUrl, headMap);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebviewData() {
        // The interface is added before loadWebView because a JavaScript interface only appears to
        // pages loaded after it is added. The page then reaches WebAppInterface as the global
        // "Android".
        wb_banner.addJavascriptInterface(new WebAppInterface(this), "Android");

        // Passing true also deletes cached files on disk, so the page is fetched again.
        wb_banner.clearCache(true);

        wb_banner.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        loadWebView();

        enablePageVideoFunc();
    }

    private void clearCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 开启页面视频播放
     */
    private void enablePageVideoFunc() {
        Log.i("jsToAndroid", "enablePageVideoFunc happend!");
        // 设置视频播放参数
        if (wb_banner.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            // 是否支持全屏等操作
            data.putBoolean("standardFullScreen", false);
            // 是否开启小窗按钮
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            // Video parameters are set only when the X5 extension object exists; otherwise nothing
            // is applied.
            wb_banner.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPause, so the analytics start and end calls pair up.
        MobclickAgent.onPageStart("NewsWebViewActivity"); //统计页面
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewsWebViewActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from NewsCommentsActivity updates the count. If the extra is
        // absent, the current count is kept as the default.
        if (requestCode == NewsCommentsActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            mCommentCount = data.getIntExtra("mCommentCount", mCommentCount);
            // A count of zero or below hides the badge. The same rule is repeated in
            // initCommentView and handleCommentData.
            if (mCommentCount > 0) {
                mBadgeView.setText(String.valueOf(mCommentCount));
                mBadgeView.show();
            } else {
                mBadgeView.hide();
            }
        }
    }

    private void initCommentView() {
        // The badge is attached to the comment-count layout, so tapping the badge area opens the
        // comment list set up below.
        mBadgeView = new BadgeView(this, rlayout_comment_num);
        mBadgeView.setBadgePosition(2);
        mBadgeView.setTextSize(8F);
        if (mCommentCount > 0) {
            mBadgeView.setText(String.valueOf(mCommentCount));
            mBadgeView.show();
        } else {
            mBadgeView.hide();
        }

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so whitespace-only input counts as empty: a toast is shown
                // and nothing is sent.
                String content = edt_comment_content.getText().toString().trim();
                if ("".equals(content))
                    ToastUtils.showShort("评论内容不能为空");
                else {
                    sendComment(content, "");
                }
            }
        });

        rlayout_comment_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment list returns its own count, which comes back to onActivityResult
                // above.
                NewsCommentsActivity.gotoNewsCommentsActivity(NewsWebViewActivity.this, mCommentCount, mNewsId);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is detached from rootView before destroy is called on it.
        rootView.removeView(wb_banner);
        wb_banner.destroy();
        ShareSDK.stopSDK(this);
    }

    /**
     * Fragment.startActivityForResult delivers the result to the fragment's own onActivityResult
     * with REQUEST_CODE. The statics set first are what onCreate actually uses.
     */
    public static void gotoNewsWebViewActivity(Fragment fragment, String clickUrl, String title, int commentCount, String newsId, String memberId, int newsPosition, String from) {
        mClickUrl = clickUrl;
        mTitle = title;
        mCommentCount = commentCount;
        mNewsId = newsId;
        mMemberId = memberId;
        mNewsPosition = newsPosition;
        mFrom = from;

        Intent intent = new Intent();
        intent.setClass(fragment.getContext(), NewsWebViewActivity.class);
        intent.putExtra("clickUrl", clickUrl);
        intent.putExtra("mCommentCount", commentCount);
        intent.putExtra("newsId", newsId);
        intent.putExtra("mNewsPosition", newsPosition);
        intent.putExtra("from", from);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    private void sendComment(String commentContent, String parentId) {
        // The server reply is not returned here. It arrives later through onEventMainThread and is
        // handled in handleCommentData.
        ApiClient.getInstance(this).sendComment(NewsWebViewActivity.class, mNewsId, "dynamic", commentContent, parentId);
    }

    @OnClick({R.id.img_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                // 分享信息尚未加载时不弹出分享窗口
                if (mShareEntity == null) {
                    break;
                }
                // A new popup is built on each tap. The field keeps only the latest one, which
                // mCallback dismisses after a share finishes.
                shareWhitePopupWindow = new ShareWhitePopupWindow(this);
                shareWhitePopupWindow.setPlatformActionListener(mPlatformActionListener);
                ShareModel model = new ShareModel();
                model.setImageUrl(mShareEntity.getPicture());
                model.setText(mShareEntity.getContent());
                model.setTitle(mShareEntity.getTitle());
                model.setUrl(mShareEntity.getUrl());
                shareWhitePopupWindow.initShareParams(model);
                shareWhitePopupWindow.showShareWindowWithNoReport();
                shareWhitePopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * ShareSDK may call these callbacks off the main thread, so each posts a Message to mCallback
     * through UIHandler. The messages are encoded as follows: cancel sends what 0 and arg1 0;
     * error sends what 1; completion sends arg1 1, arg2 the action and obj the platform.
     */
    PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        //UI、handler来组织弹窗
        public void onCancel(Platform arg0, int arg1) {
            Message msg = new Message();
            msg.what = 0;
            UIHandler.sendMessage(msg, mCallback);
        }

        // what stays 0 here, so mCallback tells completion from cancel by arg1 alone.
        public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
            Message message = new Message();
            message.arg1 = 1;
            message.arg2 = action;
            message.obj = plat;
            UIHandler.sendMessage(message, mCallback);
        }

        public void onError(Platform arg0, int arg1, Throwable arg2) {
            Message msg = new Message();
            msg.what = 1;
            UIHandler.sendMessage(msg, mCallback);
        }
    };

    Handler.Callback mCallback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // Worked cases. An error (what 1) toasts and returns true before the dismiss step, so
            // its popup stays open. A completion (what 0, arg1 1) toasts, then dismisses. A cancel
            // (what 0, arg1 0) skips the toast and only dismisses.
            if (msg.what == 1) {
                Toast.makeText(NewsWebViewActivity.this,
                        "",
                        Toast.LENGTH_SHORT).show();
                return true;
            } else {
                if (msg.arg1 == 1) {
                    ToastUtils.showShort("");
                }
            }
            if (shareWhitePopupWindow != null) {
                shareWhitePopupWindow.dismiss();
            }
            return false;
        }
    };


    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // Events without a response type are ignored. The two checks are independent: one matches
        // by API address, the other by bean class.
        if (event.getResponseType() != null) {
            if (event.getApi().equals("https://core.example/api/v1/coment/send")) {
                handleCommentData(event);
            }
            if (event.getBeanClass() == ShareNewsRes.class) {
                handleShareInfo(event);
            }
        }
    }

    private void handleCommentData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> dataClass) {
                CommonResponse r = (CommonResponse) response;
                // The server message is shown whether or not the code means success.
                ToastUtils.showShort(r.getMessage());
                if (r.getCode() == NetResponseType.SUCCESS) {
                    if (edt_comment_content != null)
                        edt_comment_content.setText("");
                    // The count is raised locally instead of being fetched again. The comment list
                    // then opens with the new value.
                    mCommentCount++;
                    if (mCommentCount > 0) {
                        mBadgeView.setText(String.valueOf(mCommentCount));
                        mBadgeView.show();
                    } else {
                        mBadgeView.hide();
                    }
                    NewsCommentsActivity.gotoNewsCommentsActivity(NewsWebViewActivity.this, mCommentCount, mNewsId);
                }
            }
        }.dataSeparate(this, event);
    }

    private void handleShareInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> dataClass) {
                ShareNewsRes r = (ShareNewsRes) response;
                // Only the first entry of the response data is kept; once it is set, the share
                // button's null check lets the popup open.
                mShareEntity = r.getData().get(0);
            }
        }.dataSeparate(this, event);
    }

}
