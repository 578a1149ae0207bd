/*
 * A bottom popup with three entries (an H5 activity, stream resolution and share) that passes each
 * tap to a listener supplied by the caller. The constructor only stores the context and listener.
 * showShareWindow builds the content, sizes and styles the window and sets the resolution icon, so
 * it must run before the window is shown. Each entry dismisses the window before calling its
 * listener method.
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
import android.widget.TextView;

import com.pelletia.maomeng.R;

public class LiveAudienceUpPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private String canChangeRate;
    private ImageView img_resolution;

    private TextView txt_resolution;

    private OnChildViewClickListener mOnChildViewClickListener;

    public LiveAudienceUpPopupWindow(Context context,OnChildViewClickListener listener) {
        this.context = context;
        this.mOnChildViewClickListener = listener;
    }

    /**
     * Every callback runs after the popup has already been dismissed.
     */
    public interface OnChildViewClickListener {
        void onClickH5Entrance();
        void onClickLiveShare();
        /**
         * Receives the icon and label from the current content view, so the caller can update them
         * for the newly chosen resolution.
         */
        void onClickResolution(ImageView img_resolution, TextView txt_resolution);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //H5活动
            case R.id.layout_h5_entrance:
                dismiss();
                mOnChildViewClickListener.onClickH5Entrance();
                break;
            case R.id.layout_resolution:
                dismiss();
                // These are the views found by the most recent showShareWindow call; before that
                // first call they are null.
                mOnChildViewClickListener.onClickResolution(img_resolution,txt_resolution);
                break;
            case R.id.layout_live_share:
                dismiss();
                mOnChildViewClickListener.onClickLiveShare();
                break;
        }
    }

    public void showShareWindow(String canChangeRate) {
		// 一个自定义的布局，作为显示的内容
        this.canChangeRate = canChangeRate;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_live_audience_up, null);

        LinearLayout layout_h5_entrance = (LinearLayout) contentView.findViewById(R.id.layout_h5_entrance);
        LinearLayout layout_resolution = (LinearLayout) contentView.findViewById(R.id.layout_resolution);
        img_resolution = (ImageView) contentView.findViewById(R.id.img_resolution);
        txt_resolution = (TextView) contentView.findViewById(R.id.txt_resolution);
        LinearLayout layout_live_share = (LinearLayout) contentView.findViewById(R.id.layout_live_share);

        layout_h5_entrance.setOnClickListener(this);
        layout_resolution.setOnClickListener(this);
        layout_live_share.setOnClickListener(this);

        setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的动画并使其可获得焦点
        this.setAnimationStyle(R.style.AnimBottom);
        this.setFocusable(true);
        // Any touch on the content dismisses the popup. Returning false leaves the event
        // unconsumed, so the entry click listeners still receive the tap.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        // Only the exact string "Y" selects icon_qingxi; null or any other value shows
        // icon_liuchang_2.
        if ("Y".equals(canChangeRate)) {
            img_resolution.setImageResource(R.drawable.icon_qingxi);
        } else {
            img_resolution.setImageResource(R.drawable.icon_liuchang_2);
        }

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }
}
