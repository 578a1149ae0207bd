/*
 * Builds ShareSDK share parameters for QQ, WeChat, WeChat Moments and Sina Weibo, and sends them
 * with the PlatformActionListener given by the caller. It also scans installed packages and clears
 * and re-requests platform authorization. The share methods read the title, url, text and imageUrl
 * fields that the six-argument constructor fills. shareListener passes SDK callbacks to
 * handleMessage through UIHandler, and handleMessage shows a toast for success or failure.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.evlavio.base.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class ShareHelper implements Handler.Callback{
    private Context context;
    //标题名称
    private String title;
    //标题链接
    private String url;
    private String text;
    private String imageUrl;
    private PlatformActionListener listener;
    /**
     * This constructor leaves title, url, text and imageUrl null and does not call
     * ShareSDK.initSDK.
     */
    public ShareHelper(Context context, PlatformActionListener listener) {
        this.context=context;
        this.listener=listener;
    }

    public ShareHelper(Context context, String title, String url, String text,String imageUrl,PlatformActionListener listener) {
        this.context = context;
        this.title = title;
        this.url = url;
        this.text=text;
        this.imageUrl=imageUrl;
        this.listener=listener;
        //一定要初始化SDK
        ShareSDK.initSDK(context);
    }

    /**
     * 判断是否安装微信
     * @param context
     * @return
     */
    public static boolean isWechatInstalled(Context context) {

        boolean istalled = false;
        List<PackageInfo> packageInfos;
        // Flag 0 lists every installed package without extra details. The loop stops at the first
        // exact, case-sensitive match and returns false when nothing matches.
        packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i ++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    istalled = true;
                    break;
                }
            }
        }
        return istalled;
    }

    /**
     * Same scan as isWechatInstalled, checking a different fixed package name.
     */
    public static boolean isQQInstalled(Context context) {
        boolean istalled = false;
        List<PackageInfo> packageInfos;
        packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i ++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")) {
                    istalled = true;
                    break;
                }
            }
        }
        return istalled;
}

/*
* 分享到qq
* */
    public void shareToQQ(){
        // The fields are passed as they are, so null ones go to the SDK as null. The QQ path sets
        // only the title link, not setUrl.
        Platform.ShareParams sp =new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url); // 标题的超链接
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        Platform qq = ShareSDK.getPlatform (context, QQ.NAME);
        // The listener is attached before share, so the result of this share call reaches the
        // caller's callbacks.
        qq.setPlatformActionListener (listener); // 设置分享事件回调
        // 执行分享
        qq.share(sp);
    }


    /*
    * 分享到微信
    * */
    public void shareToWechat(){
        Platform.ShareParams sp =new Platform.ShareParams();
        sp.setImageUrl(imageUrl);
        // The WeChat paths set both setUrl and setTitleUrl to the same url and use SHARE_WEBPAGE,
        // so the shared item is a web page link.
        sp.setUrl(url);
        sp.setTitle(title);  //分享标题
        sp.setTitleUrl(url);  //分享链接
        sp.setText(text);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(context,Wechat.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(sp);
    }

    /*
    * 分享到朋友圈
    * */
    public void shareToWechatMoments(){
        Platform.ShareParams sp =new  Platform.ShareParams();
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        sp.setTitle(title);  //分享标题
        sp.setTitleUrl(url);  //分享链接
        sp.setText(text);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(context,WechatMoments.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(sp);
    }

    /*
    * 分享到微博
    * */
    public void shareToWeibo(){
        Platform.ShareParams sp =new Platform.ShareParams();
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        // Weibo gets the url appended to the title by plain string joining: title "Hi" and url "x"
        // give "Hix", and a null title gives "null" followed by the url.
        sp.setTitle(title+url);  //分享内容
        sp.setTitleUrl(url);  //分享链接
        sp.setText(text);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(context,SinaWeibo.NAME);
        platform.setPlatformActionListener(listener);
        boolean SSOSetting = platform.isSSODisable();//判断是否禁用SSO授权
        platform.share(sp);
    }

    /*
    * 清除微博授权后重新获取用户信息
    * */
    public void removeWeiboAccount( ){
        // If an authorization is stored, it is removed first. Then SSO is turned off and
        // showUser(null) asks for user info again, and the outcome is reported to the caller's
        // listener.
        Platform platform =ShareSDK.getPlatform(context,SinaWeibo.NAME);
        if (platform.isValid()){ //判断是否已授权
            platform.removeAccount(); //移除授权信息
        }
        platform.setPlatformActionListener(listener);
        platform.SSOSetting(false);
        platform.showUser(null);

    }

    /*
    * 清除微信授权后重新获取用户信息
    * */
    public void removeWechatAccount( ){
        // Same steps as removeWeiboAccount, for the WeChat platform.
        Platform platform =ShareSDK.getPlatform(context,Wechat.NAME);
        if (platform.isValid()){ //判断是否已授权
            platform.removeAccount(); //移除授权信息
        }
        platform.setPlatformActionListener(listener);
        platform.SSOSetting(false);
        platform.showUser(null);

    }




    /**
     * Turns SDK callbacks into Messages handled by this instance's handleMessage. onComplete sets
     * arg1 to 1, arg2 to the action code and obj to the platform. onError sets what to 1. onCancel
     * sets what to 0 and leaves arg1 at 0, so a cancel produces no toast.
     */
    PlatformActionListener shareListener =new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Message msg=new Message();
            msg.arg1=1;
            msg.arg2=i;
            msg.obj=platform;
            UIHandler.sendMessage(msg,ShareHelper.this);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Message msg=new Message();
            msg.what=1;
            UIHandler.sendMessage(msg,ShareHelper.this);

        }

        @Override
        public void onCancel(Platform platform, int i) {
            Message msg=new Message();
            msg.what=0;
            UIHandler.sendMessage(msg,ShareHelper.this);

        }
    };

    @Override
    public boolean handleMessage(Message message) {
        // A new Message starts with what and arg1 both 0. So what == 1 appears only for errors and
        // arg1 == 1 only for completions, and exactly one toast shows for each.
        if (message.what==1){
            Toast.makeText(context, "分享失败,请检查是否安装软件", Toast.LENGTH_SHORT).show();
        }

        if (message.arg1==1){
            ToastUtils.showShort("分享成功");
        }



        // Returns false, so the message is reported as not handled here.
        return false;
    }
}
