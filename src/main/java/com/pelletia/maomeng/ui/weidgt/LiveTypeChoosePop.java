/*
 * A drop-down filter menu for choosing a live list type: all, school, men or women. It wraps a
 * full-screen PopupWindow rather than extending one. The constructor inflates the content, binds
 * the four options and the root layout to one shared click listener, and installs a dismiss
 * listener. show acts as a toggle: when hidden, it opens below an anchor, flips the arrow icon up
 * and highlights the option matching the current type; when already showing, it dismisses instead.
 * Every dismissal clears isShowing and flips the arrow back down.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.utils.ScreenUtils2;

public class LiveTypeChoosePop {
    /**
     * 上下文
     */
    private Context context;
    /**
     * Created once in the constructor and reused by every later show and dismiss.
     */
    private PopupWindow popupWindow;
    private TextView live_choose_all;
    private TextView live_choose_school;
    private TextView live_choose_man;
    private TextView live_choose_woman;
    private RelativeLayout rel_rootview;

    /**
     * PopupWindow是否显示
     */
    public boolean isShowing;

    /**
     * 选择类型的接口
     */
    private LiveChooseClickistener mLiveChooseClickistener;

    /**
     * 给View添加的监听事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        // Dismisses first, so the dismiss listener has already reset isShowing and the arrow
        // before the callback runs. A tap on the root layout reaches the default branch and only
        // closes the menu.
        @Override
        public void onClick(View v) {
            dismiss();
            switch (v.getId()) {
                case R.id.live_choose_all:
                    mLiveChooseClickistener.onAllClick();
                    break;
                case R.id.live_choose_school:
                    mLiveChooseClickistener.onSchoolClick();
                    break;
                case R.id.live_choose_man:
                    mLiveChooseClickistener.onManClick();
                    break;
                case R.id.live_choose_woman:
                    mLiveChooseClickistener.onWomanClick();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The dismiss listener keeps this img_jiantou and resets it to the down arrow on every
     * dismissal. show flips up the arrow it receives itself, so that arrow is only reset if it is
     * the same view as this one.
     */
    public LiveTypeChoosePop(Context context, LiveChooseClickistener mLiveChooseClickistener, final ImageView img_jiantou) {
        this.context = context;
        this.mLiveChooseClickistener = mLiveChooseClickistener;

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.live_choose_pop_window, null);

        // In a new instance popupWindow is still null here, so this always creates the window,
        // filling the screen in both directions.
        if (popupWindow == null) {
            // 设置PopupWindow的View
            // 设置PopupWindow弹出窗体的宽
            // 设置PopupWindow弹出窗体的高
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        /**
         * 初始化控件
         */
        live_choose_all = (TextView) contentView.findViewById(R.id.live_choose_all);
        live_choose_school = (TextView) contentView.findViewById(R.id.live_choose_school);
        live_choose_man = (TextView) contentView.findViewById(R.id.live_choose_man);
        live_choose_woman = (TextView) contentView.findViewById(R.id.live_choose_woman);
        rel_rootview = (RelativeLayout) contentView.findViewById(R.id.rel_rootview);

        live_choose_all.setOnClickListener(onClickListener);
        live_choose_school.setOnClickListener(onClickListener);
        live_choose_man.setOnClickListener(onClickListener);
        live_choose_woman.setOnClickListener(onClickListener);
        rel_rootview.setOnClickListener(onClickListener);

        /**
         * 设置当PopunWindow消失时，箭头需要变化
         */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Resetting here keeps the toggle in show correct however the window closes, not
                // only when dismiss() is called.
                isShowing = false;
                img_jiantou.setImageResource(R.drawable.icon_xiala);
            }
        });
    }

    /**
     * 隐藏PopupWindow
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * 在指定的View下面显示PopupWindow
     *
     * @param view
     */
    public void show(View view, final ImageView img_jiantou, String liveType) {

        // The isShowing field, not popupWindow.isShowing(), decides the toggle, so a second call
        // while the menu is open closes it.
        if (isShowing == false) {
            // A negative y offset of 15 dp pulls the window up so it overlaps the bottom of the
            // anchor.
            popupWindow.showAsDropDown(view, 0, ScreenUtils2.dpToPx(-15.0F));
            isShowing = true;
            img_jiantou.setImageResource(R.drawable.icon_shangla);

            /**
             * 选中那一个
             */
            if (liveType.equals("M")) {
                // Each branch gives the selected option the gray background and accent color, and
                // resets the other three to the normal background and white text. This clears the
                // old highlight when the menu reopens after a type change. "M" selects men, "W"
                // women and "SCHOOL" school.
                live_choose_man.setBackgroundResource(R.drawable.btn_live_choose_gray);
                live_choose_woman.setBackgroundResource(R.drawable.btn_live_choose);
                live_choose_school.setBackgroundResource(R.drawable.btn_live_choose);
                live_choose_all.setBackgroundResource(R.drawable.btn_live_choose);

                live_choose_man.setTextColor(0xFFF5A100);
                live_choose_woman.setTextColor(0xFFFFFFFF);
                live_choose_school.setTextColor(0xFFFFFFFF);
                live_choose_all.setTextColor(0xFFFFFFFF);

            } else if (liveType.equals("W")) {
                live_choose_woman.setBackgroundResource(R.drawable.btn_live_choose_gray);
                live_choose_man.setBackgroundResource(R.drawable.btn_live_choose);
                live_choose_school.setBackgroundResource(R.drawable.btn_live_choose);
                live_choose_all.setBackgroundResource(R.drawable.btn_live_choose);

                live_choose_man.setTextColor(0xFFFFFFFF);
                live_choose_woman.setTextColor(0xFFF5A100);
                live_choose_school.setTextColor(0xFFFFFFFF);
                live_choose_all.setTextColor(0xFFFFFFFF);
            } else if (liveType.equals("SCHOOL")) {
                live_choose_school.setBackgroundResource(R.drawable.btn_live_choose_gray);
                live_choose_man.setBackgroundResource(R.drawable.btn_live_choose);
                live_choose_woman.setBackgroundResource(R.drawable.btn_live_choose);
                live_choose_all.setBackgroundResource(R.drawable.btn_live_choose);

                live_choose_man.setTextColor(0xFFFFFFFF);
                live_choose_woman.setTextColor(0xFFFFFFFF);
                live_choose_school.setTextColor(0xFFF5A100);
                live_choose_all.setTextColor(0xFFFFFFFF);
            } else {
                // Any other type, such as an empty string, highlights "all".
                live_choose_all.setBackgroundResource(R.drawable.btn_live_choose_gray);
                live_choose_man.setBackgroundResource(R.drawable.btn_live_choose);
                live_choose_woman.setBackgroundResource(R.drawable.btn_live_choose);
                live_choose_school.setBackgroundResource(R.drawable.btn_live_choose);

                live_choose_man.setTextColor(0xFFFFFFFF);
                live_choose_woman.setTextColor(0xFFFFFFFF);
                live_choose_school.setTextColor(0xFFFFFFFF);
                live_choose_all.setTextColor(0xFFF5A100);
            }
        } else {
            dismiss();
        }
    }

    /**
     * Each method is called after the menu has already been dismissed.
     */
    public interface LiveChooseClickistener {
        void onAllClick();

        void onSchoolClick();

        void onManClick();

        void onWomanClick();
    }

}
