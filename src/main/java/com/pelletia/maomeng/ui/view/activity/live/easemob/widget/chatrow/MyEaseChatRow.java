/*
 * Base LinearLayout for one chat list row. The constructor stores the message, position and
 * adapter, then calls onInflateView and onFindViewById. It wires a click on the bubble view, or on
 * the whole row when there is no bubble, to onBubbleClick. setUpView swaps in a new message and
 * position and calls onSetUpView to fill the views.
 */
package com.pelletia.maomeng.ui.view.activity.live.easemob.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.pelletia.maomeng.R;

/**
 * 聊天列表的一行：子类给出布局（onInflateView）、找控件（onFindViewById）、填内容（onSetUpView）
 * 和点击气泡（onBubbleClick）
 */
public abstract class MyEaseChatRow extends LinearLayout {
    protected static final String TAG = MyEaseChatRow.class.getSimpleName();

    protected LayoutInflater inflater;
    protected Context context;
    protected Activity activity;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    /** 文件类消息的传输进度 */
    protected TextView percentageView;

    public MyEaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        // These hooks run from the superclass constructor, before subclass field initializers.
        // Subclass overrides must not rely on those fields being set yet.
        onInflateView();
        onFindViewById();
        // This must come after onInflateView, because the bubble view only exists once the
        // subclass layout is inflated.
        View bubble = findViewById(R.id.bubble);
        (bubble != null ? bubble : this).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBubbleClick();
            }
        });
    }

    /**
     * 列表复用这一行时换上新的消息
     */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
