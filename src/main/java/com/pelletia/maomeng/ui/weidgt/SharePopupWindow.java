/*
 * A PopupWindow that lists four share targets and an optional report entry. initShareParams stores
 * a webpage share built from a ShareModel. build, reached through showShareWindow or
 * showShareWindowWithNoReport, sets the content, size and dismiss behavior, but the caller still
 * has to display the window with a PopupWindow show method. Tapping a target shares the stored
 * params through ShareSDK with the listener from setPlatformActionListener, tapping report calls
 * the ReportListener, and either tap dismisses the window. Subclasses change only backgroundColor
 * and textColor.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelletia.maomeng.domain.bean.ShareModel;
import com.pelletia.maomeng.ui.view.iview.ReportListener;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享弹窗（深色，直播间横屏用）：微信、朋友圈、QQ、微博，另可带举报。点一项后分享并关闭弹窗，
 * 结果通过 setPlatformActionListener 给的监听回调。
 */
public class SharePopupWindow extends PopupWindow {
    /**
     * The index in this array is the platform code passed to share: 0 WeChat, 1 Moments, 2 QQ and
     * 3, the default branch, Weibo; reordering it changes which platform each label opens.
     */
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "微博"};
    private final Context context;
    private final boolean isLandscape;
    private final ReportListener reportListener;
    private PlatformActionListener platformActionListener;
    private Platform.ShareParams shareParams;

    public SharePopupWindow(Context context, boolean isLandscape, ReportListener reportListener) {
        super(context);
        this.context = context;
        this.isLandscape = isLandscape;
        this.reportListener = reportListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    public void initShareParams(ShareModel shareModel) {
        // A null model returns early and keeps any params set before.
        if (shareModel == null)
            return;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareModel.getTitle());
        sp.setTitleUrl(shareModel.getUrl());
        sp.setText(shareModel.getText());
        sp.setUrl(shareModel.getUrl());
        sp.setImageUrl(shareModel.getImageUrl());
        shareParams = sp;
    }

    /**
     * 建好弹窗内容（有举报监听时带“举报”）；横屏时竖排在右侧，竖屏时横排在底部
     */
    public void showShareWindow() {
        build(reportListener != null);
    }

    /**
     * 同 showShareWindow，但不带“举报”
     */
    public void showShareWindowWithNoReport() {
        build(false);
    }

    /**
     * 弹窗的底色和文字颜色
     */
    protected int backgroundColor() {
        return 0xCC000000;
    }

    protected int textColor() {
        return Color.WHITE;
    }

    private void build(boolean withReport) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(isLandscape ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(backgroundColor());
        for (int i = 0; i < NAMES.length; i++)
            root.addView(item(NAMES[i], i));
        // Report gets -1 so the click handler in item can tell it from the share indices.
        if (withReport)
            root.addView(item("举报", -1));
        setContentView(root);
        // In landscape the items form a full-height column of wrapped width; in portrait they form
        // a full-width row of wrapped height.
        setWidth(isLandscape ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Being focusable with a background set lets outside touches and the back key close the
        // window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private View item(String text, final int platform) {
        TextView view = new TextView(context);
        // 12 dp converted to pixels: at density 3 that is 36 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(textColor());
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative code comes only from the report item, which build adds only when
                // showShareWindow found a report listener.
                if (platform < 0)
                    reportListener.report();
                else
                    share(platform);
                // Dismisses after every tap, including a share that does nothing because no params
                // were set.
                dismiss();
            }
        });
        return view;
    }

    private void share(int platform) {
        // Without an earlier initShareParams there is nothing to share, so the tap only closes the
        // window.
        if (shareParams == null)
            return;
        String name;
        switch (platform) {
            case 0:
                name = Wechat.NAME;
                break;
            case 1:
                name = WechatMoments.NAME;
                break;
            case 2:
                name = QQ.NAME;
                break;
            default:
                name = SinaWeibo.NAME;
                break;
        }
        Platform p = ShareSDK.getPlatform(context, name);
        // The listener is passed on as it is; it stays null if setPlatformActionListener was never
        // called.
        p.setPlatformActionListener(platformActionListener);
        p.share(shareParams);
    }
}
