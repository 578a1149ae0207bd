/*
 * Builds a small popup that shows a gift notice: a nickname, gift text, a count, a gift icon and
 * an avatar. The constructor only calls the superclass, so initPopWindow must run before the
 * window is shown. That method inflates the layout, finds the views and sets up the window. It
 * then passes the views to the listener, which fills them in.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.iview.OnGiftAnimShowListener;

public class ShowGiftPopWindow extends PopupWindow {
    /** 根视图 **/
    private View mainView;
    /** 礼物信息 **/
    private RelativeLayout rlayout_git_info;
    /** 昵称 **/
    private TextView txt_nickname;

    /** 礼物信息 **/
    private TextView txt_gift_info;

    /** 礼物数量 **/
    private StrokeTextView txt_gift_num;

    /** 礼物图标 **/
    private ImageView img_gift;

    /** 头像 **/
    private ImageView img_avatar;

    /**
     * Sets no content view and no size; initPopWindow supplies both.
     */
    public ShowGiftPopWindow(Context context) {
        super(context);
    }

    /**
     * 初始化PopupWindow
     *
     * @param activity
     * @param onGiftAnimShowListener 控件初始化完成后回调
     */
    public void initPopWindow(Activity activity,
                              OnGiftAnimShowListener onGiftAnimShowListener) {
        // Inflating with a null parent drops the root's layout_width and layout_height, which is
        // why explicit layout params are set further down.
        mainView = LayoutInflater.from(activity).inflate(R.layout.layout_send_show_gift, null);
        rlayout_git_info = (RelativeLayout) mainView.findViewById(R.id.rlayout_git_info);


        // 获取控件
        img_avatar = (ImageView) mainView.findViewById(R.id.img_avatar);
        txt_nickname = (TextView) mainView.findViewById(R.id.txt_nickname);

        txt_gift_info = (TextView) mainView.findViewById(R.id.txt_gift_info);
        // The layout's txt_gift_num must be a StrokeTextView, or this cast throws
        // ClassCastException.
        txt_gift_num = (StrokeTextView) mainView.findViewById(R.id.txt_gift_num);
        img_gift = (ImageView) mainView.findViewById(R.id.img_gift);

        // 设置弹出窗体的View
        this.setContentView(mainView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mainView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimShowGiftTop2Bottom);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Not outside-touchable and not focusable, so touches outside do not reach the popup and
        // key focus stays with the activity beneath it.
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        // 更新界面
        this.update();


        // Called only after the window is configured, with the views in this fixed order:
        // nickname, gift info, count, gift icon, avatar; a null listener throws
        // NullPointerException here.
        onGiftAnimShowListener.hasInitialize(txt_nickname, txt_gift_info,txt_gift_num,img_gift, img_avatar);
    }
}
