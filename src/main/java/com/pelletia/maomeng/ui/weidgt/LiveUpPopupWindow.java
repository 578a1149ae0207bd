/*
 * A bottom popup of broadcaster controls (comments, flash, camera turn, title edit and meiyan),
 * each passed to a listener supplied by the caller. The constructor only stores the context and
 * listener. showShareWindow inflates the content, sets the flash and meiyan icons from the given
 * flags and configures the window. Each tap dismisses the popup, then calls the matching listener
 * method, passing icon views where the caller may need to change them.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelletia.maomeng.R;

public class LiveUpPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private OnChildViewClickListener mOnChildViewClickListener;
    /**
     * Set by showShareWindow. onClickLiveLight and onClickLiveTurn both receive it so the caller
     * can change the flash icon.
     */
    ImageView img_live_light;
    /**
     * Set by showShareWindow and passed to onClickLiveMeiyan.
     */
    ImageView img_meiyan;

    public LiveUpPopupWindow(Context context, OnChildViewClickListener listener) {
        this.context = context;
        this.mOnChildViewClickListener = listener;
    }

    public interface OnChildViewClickListener {
        void onClickLiveComment();
        void onClickLiveLight(ImageView img_live_light);
        /**
         * Receives the flash icon; there is no separate turn icon.
         */
        void onClickLiveTurn(ImageView img_live_light);
        void onClickLiveEditTitle();
        void onClickLiveMeiyan(ImageView img_meiyang);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_live_comment:
                dismiss();
                mOnChildViewClickListener.onClickLiveComment();
                break;
            case R.id.layout_live_light:
                dismiss();
                // Before showShareWindow has run, the icon is null and the flash callback is
                // skipped, though the popup is still dismissed.
                if(img_live_light!=null){
                    mOnChildViewClickListener.onClickLiveLight(img_live_light);
                }

                break;
            case R.id.layout_live_turn:
                dismiss();
                // Same guard as the flash entry: no turn callback is made until the content has
                // been built.
                if(img_live_light!=null){
                    mOnChildViewClickListener.onClickLiveTurn(img_live_light);
                }

                break;
            case R.id.layout_live_edit_title:
                dismiss();
                mOnChildViewClickListener.onClickLiveEditTitle();
                break;
            case R.id.layout_live_meiyan:
                dismiss();
                // Unlike the flash and turn entries, this one has no null check, so img_meiyan is
                // passed even if it is still null.
                mOnChildViewClickListener.onClickLiveMeiyan(img_meiyan);
                break;
        }
    }

    public void showShareWindow(boolean isMeiyanClosed, boolean isLightClosed) {
		// 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_live_up, null);

        LinearLayout layout_comment_entrance = (LinearLayout) contentView.findViewById(R.id.layout_live_comment);
        LinearLayout layout_live_light = (LinearLayout) contentView.findViewById(R.id.layout_live_light);
        img_live_light = (ImageView) contentView.findViewById(R.id.img_live_light);
        LinearLayout layout_live_turn = (LinearLayout) contentView.findViewById(R.id.layout_live_turn);
        RelativeLayout layout_live_edit_title = (RelativeLayout) contentView.findViewById(R.id.layout_live_edit_title);
        LinearLayout layout_live_meiyan = (LinearLayout) contentView.findViewById(R.id.layout_live_meiyan);
        img_meiyan = (ImageView) contentView.findViewById(R.id.img_meiyan);

        // The flags describe the current state: true shows the closed icon and false the open one.
        // The icons are set before any tap can pass them on.
        if (isLightClosed) {
            img_live_light.setImageResource(R.drawable.icon_shanguang_close);
        } else {
            img_live_light.setImageResource(R.drawable.icon_shanguang_open);
        }
        if (isMeiyanClosed) {
            img_meiyan.setImageResource(R.drawable.icon_meiyan_close);
        } else {
            img_meiyan.setImageResource(R.drawable.icon_meiyan_open);
        }

        layout_comment_entrance.setOnClickListener(this);
        layout_live_light.setOnClickListener(this);
        layout_live_turn.setOnClickListener(this);
        layout_live_edit_title.setOnClickListener(this);
        layout_live_meiyan.setOnClickListener(this);



        // Each call replaces the content views and the stored icon references with new ones.
        setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的动画并使其可获得焦点
        this.setAnimationStyle(R.style.AnimBottom);
        this.setFocusable(true);
        // Returning false after dismissing lets the touch continue on to the entry click
        // listeners.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });


        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }
}
