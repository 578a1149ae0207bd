/*
 * Exposes methods that a page in a WebView can call from JavaScript to close the host activity,
 * show toasts, open other app screens, and start Alipay or WeChat payments. Most methods just hand
 * the host activity and any arguments to a static launcher of another screen. Results reach the
 * page only when a WebView was given to the constructor. The WeChat check then calls a function in
 * the page, and the Alipay callback loads a success or fail URL.
 */
package com.pelletia.maomeng.h5;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.ui.view.activity.AliPayActivity;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.SoundSuperLeagueActivity;
import com.pelletia.maomeng.ui.view.activity.find.RankingListActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BindNumberActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.mine.CatFoodGetActivity;
import com.pelletia.maomeng.ui.view.activity.mine.FriendAndMessageActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.ShareHelper;

/**
 * JavaScript bridge exposed to the web pages.
 */
public class WebAppInterface {
    /**
     * Host activity: every launcher uses it as the context, and finish() closes it.
     */
    Activity mContext;
    /**
     * Null when built with the one-argument constructor; the WeChat check and the payment
     * callbacks then have no page to answer and do nothing.
     */
    WebView webView;
    private static final int FLAG_ME = 1;

    public WebAppInterface(Activity c) {
        mContext = c;
    }
    public WebAppInterface(Activity c,WebView webView) {
        mContext = c;
        this.webView = webView;
    }
    /**
     * 关闭
     */
    @JavascriptInterface
    public void finish() {
        // Closes the host activity that holds the page.
        mContext.finish();
    }
    /**
     * Show a toast from the web page
     */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * 支付宝支付
     * @param info
     */
    @JavascriptInterface
    public void alipay(String info){
        LogUtils.log("pay>>>>>>>>>>>"+info);
        // Passes the order string on unchanged, together with payCallbackInterface, so the Alipay
        // result comes back to this bridge and drives the WebView.
        AliPayActivity.gotoPay(mContext,info,payCallbackInterface);
    }

    /**
     * 检查是否安装了微信
     */
    @JavascriptInterface
    public void checkIsInstallWx(){
        if (webView!=null){
            // Methods called from JavaScript run off the UI thread, and WebView calls must run on
            // it, so the reply is posted to the UI thread.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Answers by calling the page's checkWxPay with the literal true or false, for
                    // example javascript:checkWxPay(true) when WeChat is present.
                    webView.loadUrl("javascript:checkWxPay("+ ShareHelper.isWechatInstalled(mContext)+")");
                }
            });

        }
    }
    /**
     * 支付回调
     */
    private AliPayActivity.AliPayCallbackInterface payCallbackInterface = new AliPayActivity.AliPayCallbackInterface() {
        @Override
        public void paySuccess() {
            if (webView!=null){
                // On success the page is replaced by the URL from UserHelper.getSuccessUrl(). On
                // failure, below, it is replaced by getFailUrl().
                webView.loadUrl(UserHelper.getSuccessUrl());
            }
        }

        @Override
        public void payWaitting() {

        }
        @Override
        public void payFail() {
            if (webView!=null){
                webView.loadUrl(UserHelper.getFailUrl());
            }
        }

    };
    /**
     * 跳转充值鱼币
     */
    @JavascriptInterface
    public void gotoRechargeFish() {
        RechargeFishActivity.gotoRechargeFishActivity(mContext);
    }


    /**
     * 跳转超强音
     */
    @JavascriptInterface
    public void gotoSuperSound() {
        SoundSuperLeagueActivity.gotoSoundSuperLeagueActivity(mContext);
    }

    /**
     * 人气排行榜
     */
    @JavascriptInterface
    public void gotoRankActivity(){
        RankingListActivity.gotoRankingListActivity(mContext);
    }

    /**
     * 打开直播
     */
    @JavascriptInterface
    public void openLive(){
        LiveAnchorViewActivity.gotoLiveAnchorViewActivity(mContext);
    }
    /**
     * 进入直播
     */
    @JavascriptInterface
    public void gotoLiveRoom(String roomId,String watcherNumber,String url,String title,String username,String operatorType) {
        // All six values pass through as strings in this order, so the page must supply them in
        // the same order.
        LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(mContext,roomId,watcherNumber,url,title,username,operatorType);
    }

    @JavascriptInterface
    public void confirmOrder(String order){

    }

    /**
     * 跳转绑定手机号
     */
    @JavascriptInterface
    public void gotoBindPhone(){
        BindNumberActivity.gotoBindNumberActivity(mContext);
    }

    /**
     * @param UserNo 黑名单
     */
    @JavascriptInterface
    public void gotoBlackList(String UserNo){
        BlacklistActivity.gotoBlackListActivity(mContext,UserNo);
    }
    /**
     * 跳转到通知
     */
    @JavascriptInterface
    public void gotoFriendAndMessage(){
        FriendAndMessageActivity.gotoFriendAndMessageActivity(mContext,true);
    }
    @JavascriptInterface
    public void gotoDailyTask(){
        CatFoodGetActivity.gotoCatFoodGetActivity(mContext);
    }
    @JavascriptInterface
    public void wechatPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign, String Packages){
        // When WeChat is not installed, only a short toast is shown and no request is sent.
        if (ShareHelper.isWechatInstalled(mContext)) {
            MaoMengApplication.setUSEWXPAY("ShopWebActivity");
            PayReq wxPayOrder = new PayReq();
            wxPayOrder.appId = appid;
            wxPayOrder.prepayId = partnerid;
            wxPayOrder.partnerId = prepayid;
            wxPayOrder.nonceStr = noncestr;
            wxPayOrder.timeStamp = timestamp;
            wxPayOrder.packageValue = "Sign=WXPay";
            wxPayOrder.sign = Packages;
            // The request is built from the page's strings, with packageValue fixed to
            // "Sign=WXPay". It is sent through the shared API object held by the application.
            MaoMengApplication.api.sendReq(wxPayOrder);
        }else {
            ToastUtils.showShort("你还未安装微信");
        }

    }
}
