/*
 * A full-screen dropdown popup offers four ranking choices and reports the chosen one to a
 * RankChooseClickistener. show toggles it open or closed and swaps the caller's arrow icon. The
 * dismiss listener resets the icon and the isShowing flag, so every way of closing keeps the two
 * in step.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelletia.maomeng.R;

public class RankChoosePop {

    /**
     * Tracks whether the popup is open. It is set by show and cleared only in the dismiss
     * listener.
     */
    public  boolean isShowing;
    private PopupWindow popupWindow;
    private Context context;
    private TextView text_catfood_contribute,text_fish_contribute,text_catfood_incom,text_fish_incom;
    private LinearLayout lin_rootview;
    private RankChooseClickistener mRankChooseClickListener;

    public RankChoosePop(Context context,RankChooseClickistener rankChooseClickistener,ImageView img_jiantou) {
        this.context = context;
        this.mRankChooseClickListener = rankChooseClickistener;
        final View view = LayoutInflater.from(context).inflate(R.layout.rankchoose_pop_window, null);
        if (popupWindow == null){
            // MATCH_PARENT in both directions makes the popup fill the space, so a tap outside the
            // four labels lands on lin_rootview.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        text_fish_incom = (TextView) view.findViewById(R.id.text_fish_incom);
        text_catfood_incom = (TextView) view.findViewById(R.id.text_catfood_incom);
        text_fish_contribute = (TextView) view.findViewById(R.id.text_fish_contribute);
        text_catfood_contribute = (TextView) view.findViewById(R.id.text_catfood_contribute);
        lin_rootview = (LinearLayout) view.findViewById(R.id.lin_rootview);

        text_fish_incom.setOnClickListener(onClickListener);
        text_catfood_incom.setOnClickListener(onClickListener);
        text_fish_contribute.setOnClickListener(onClickListener);
        text_catfood_contribute.setOnClickListener(onClickListener);
        // The background is also wired to the shared listener. It matches no case below, so a tap
        // there only closes the popup.
        lin_rootview.setOnClickListener(onClickListener);
        // Resets state on any dismissal, whether from dismiss(), a choice, or the second call to
        // show. The arrow passed here is the one reset, which should be the same image passed to
        // show.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = false;
                img_jiantou.setImageResource(R.drawable.icon_xiala);
            }
        });
    }
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it.
     */
    View.OnClickListener onClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup closes before the callback runs, so the listener sees isShowing already
            // false.
            dismiss();
            switch (v.getId()){
                case R.id.text_fish_incom:
                    mRankChooseClickListener.onFishIncomClick();
                    break;
                case R.id.text_catfood_incom:
                mRankChooseClickListener.onCatfoodIncomClick();
                break;
                case R.id.text_fish_contribute:
                    mRankChooseClickListener.onFishContributeClick();
                    break;
                case R.id.text_catfood_contribute:
                    mRankChooseClickListener.onCatfoodContribute();
                    break;
            }
        }
    };

    public void dismiss(){
        popupWindow.dismiss();
    }

    public interface RankChooseClickistener{
        void onCatfoodIncomClick();
        void onFishIncomClick();
        void onCatfoodContribute();
        void onFishContributeClick();
    }
    /**
     * Highlights exactly one label in theme red and sets the other three to the default color. "C"
     * with isincom true selects the catfood contribute label, "C" with false selects catfood
     * income, "G" with true selects fish contribute, and "G" with false selects fish income. Any
     * other type leaves the colors unchanged.
     */
    public void setChooseClour(String type,boolean isincom){
        if("C".equals(type)&&isincom){
            text_catfood_contribute.setTextColor(context.getResources().getColor(R.color.theme_red));
            text_catfood_incom.setTextColor(context.getResources().getColor(R.color.default_text_colour));
            text_fish_contribute.setTextColor(context.getResources().getColor(R.color.default_text_colour));
            text_fish_incom.setTextColor(context.getResources().getColor(R.color.default_text_colour));
        }else if("C".equals(type)&&!isincom){
            text_catfood_incom.setTextColor(context.getResources().getColor(R.color.theme_red));
            text_catfood_contribute.setTextColor(context.getResources().getColor(R.color.default_text_colour));
            text_fish_contribute.setTextColor(context.getResources().getColor(R.color.default_text_colour));
            text_fish_incom.setTextColor(context.getResources().getColor(R.color.default_text_colour));
        }else if("G".equals(type)&&isincom){
            text_fish_contribute.setTextColor(context.getResources().getColor(R.color.theme_red));
            text_catfood_contribute.setTextColor(context.getResources().getColor(R.color.default_text_colour));
            text_catfood_incom.setTextColor(context.getResources().getColor(R.color.default_text_colour));
            text_fish_incom.setTextColor(context.getResources().getColor(R.color.default_text_colour));
        }else if("G".equals(type)&&!isincom){
            text_fish_incom.setTextColor(context.getResources().getColor(R.color.theme_red));
            text_catfood_contribute.setTextColor(context.getResources().getColor(R.color.default_text_colour));
            text_catfood_incom.setTextColor(context.getResources().getColor(R.color.default_text_colour));
            text_fish_contribute.setTextColor(context.getResources().getColor(R.color.default_text_colour));
        }
    }
    /**
     * Acts as a toggle. A second call while open dismisses instead of showing again, and the
     * dismiss listener restores the arrow.
     */
    public void show(View view,ImageView img_jiantou){
        if(!isShowing){
            popupWindow.showAsDropDown(view);
            isShowing = true;
            img_jiantou.setImageResource(R.drawable.icon_shangla);
        }else{
            dismiss();
        }
    }
}
