/*
 * Builds a bottom popup with a grid of contestant actions and a cancel button, and turns the
 * tapped grid position into a callback on the supplied listener. showShareWindow only inflates and
 * configures the popup, so the caller still has to display it, for example with showAtLocation. A
 * grid item, the cancel button or a touch on the root view outside the children dismisses it.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.adpter.ContestantOptionsAdapter;
import com.pelletia.maomeng.ui.view.iview.ContestantOptionsOnItemClickListener;

public class ContestantOptionsPopupWindow extends PopupWindow {
    private Context context;
    /**
     * Passed unchanged to ContestantOptionsAdapter, which decides how the grid items are drawn.
     * This class reads it nowhere else.
     */
    private int mIsFollow;
    private ContestantOptionsOnItemClickListener mContestantOptionsOnItemClickListener;

    public ContestantOptionsPopupWindow(Context context, ContestantOptionsOnItemClickListener contestantOptionsOnItemClickListener, int isFollow) {
        this.context = context;
        this.mContestantOptionsOnItemClickListener = contestantOptionsOnItemClickListener;
        this.mIsFollow = isFollow;
    }

    /**
     * Runs the action for the tapped position first and then dismisses the popup it was given,
     * which is this window.
     */
    private class ShareItemClickListener implements AdapterView.OnItemClickListener {

        private PopupWindow pop;

        public ShareItemClickListener(PopupWindow pop) {
            this.pop = pop;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            share(position);
            pop.dismiss();
        }

    }

    /**
     * Grid position 0 calls share, 1 calls focus and 2 calls report, and any other position does
     * nothing. The adapter's item order must match this mapping.
     */
    private void share(int position) {
        switch (position) {
            case 0:
                mContestantOptionsOnItemClickListener.share();
                break;
            case 1:
                mContestantOptionsOnItemClickListener.focus();
                break;
            case 2:
                mContestantOptionsOnItemClickListener.report();
                break;
        }
    }


    public void showShareWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.contestant_options_layout, null);
        GridView gridView = (GridView) view.findViewById(R.id.options_gridview);
        ContestantOptionsAdapter contestantOptionsAdapter = new ContestantOptionsAdapter(context, mIsFollow);
        gridView.setAdapter(contestantOptionsAdapter);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 添加触摸事件，触摸时Pop消失
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch event that reaches the root view dismisses the popup, including the
                // first ACTION_DOWN. Returning false lets the view's normal touch handling still
                // run.
                dismiss();
                return false;
            }
        });

        gridView.setOnItemClickListener(new ShareItemClickListener(this));
    }

}
