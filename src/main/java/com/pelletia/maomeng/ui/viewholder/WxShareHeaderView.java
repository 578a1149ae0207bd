/*
 * Supplies a header view for a TurRecyclerArrayAdapter list that shows share statistics and three
 * share buttons. onCreateView inflates wxshare_head_layout and caches its child views. onBindView
 * then fills them from the WXShareRes.DataBean and the isshow flag given to the constructor, so
 * onCreateView has to run first or every view field used in binding is still null. Share taps
 * reach the WxShareListener only when data is present and its level is at least 5; otherwise the
 * buttons get gray icons and listeners that do nothing.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.WXShareRes;
import com.pelletia.maomeng.ui.view.iview.WxShareListener;
import com.pelletia.maomeng.ui.weidgt.TipsDialog;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.WeightFormat;

public class WxShareHeaderView implements TurRecyclerArrayAdapter.ItemView {
    private Context context;
    private View rootView;
    private WxShareListener wxShareListener;
    private TextView text_circle,text_erweima,text_wechat,text_num,text_fish;
    private WXShareRes.DataBean dataBean;
    private ImageView img_rules;
    private RelativeLayout rel_noone;
    /**
     * Unboxed from the Boolean constructor argument; decides whether rel_noone is visible.
     */
    private boolean isshow;

    public WxShareHeaderView(Context context,WxShareListener wxShareListener,WXShareRes.DataBean dataBean,Boolean isshow){
        this.context = context;
        this.wxShareListener = wxShareListener;
        this.dataBean = dataBean;
        this.isshow = isshow;
    }
    /**
     * Searches only inside rootView, so it works only after onCreateView has assigned it.
     */
    protected <T extends View> T $(@IdRes int res){
        return (T)rootView.findViewById(res);
    }

    @Override
    public void onBindView(View headerView) {
        if(isshow){
            rel_noone.setVisibility(View.VISIBLE);
        }else{
            rel_noone.setVisibility(View.GONE);
        }
        // The rules dialog needs the rule text from dataBean, so without data this bind attaches
        // no listener to the rules icon.
        if(dataBean!=null){
            img_rules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TipsDialog(context,dataBean.getRule()).show(rootView);
                }
            });
        }
        // For example, level 5 with data present enables the three share buttons, while level 4 or
        // a null dataBean falls through to the disabled branch with zero counts.
        if(!(dataBean==null) && dataBean.getLevel()>=5){
            text_num.setText("成功入驻: "+dataBean.getPerpleCount()+"人");
            // golds is widened to double before it is formatted.
            text_fish.setText(WeightFormat.formatWeight((double)dataBean.getGolds()));
            text_erweima.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wxShareListener.erweima();
                }
            });
            text_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wxShareListener.wechatShare();
                }
            });
            text_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wxShareListener.friendShare();
                }
            });
        }else{
            text_num.setText("成功入驻: 0人");
            text_fish.setText("0g");
            Drawable weima = context.getResources().getDrawable(R.drawable.icon_erweima_gray);
            Drawable wechat = context.getResources().getDrawable(R.drawable.icon_haoyou2_gray);
            Drawable circle = context.getResources().getDrawable(R.drawable.icon_pengyouquan_gray);
            // setCompoundDrawables draws each drawable at its own bounds, so the bounds are set to
            // the minimum size first; otherwise the gray icons would have empty bounds and would
            // not appear.
            weima.setBounds(0,0,weima.getMinimumWidth(),weima.getMinimumHeight());
            wechat.setBounds(0,0,wechat.getMinimumWidth(),wechat.getMinimumHeight());
            circle.setBounds(0,0,circle.getMinimumWidth(),circle.getMinimumHeight());
            text_erweima.setCompoundDrawables(null,weima,null,null);
            text_wechat.setCompoundDrawables(null,wechat,null,null);
            text_circle.setCompoundDrawables(null,circle,null,null);
            // These empty listeners replace any set by an earlier bind, so taps on the disabled
            // buttons do nothing.
            text_erweima.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            text_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            text_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated with no parent, so the layout params on the XML root are not applied here; the
        // children are cached in fields for onBindView.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wxshare_head_layout, null);
        text_circle = $(R.id.img_wechatcircle);
        text_erweima = $(R.id.img_erweima);
        text_wechat = $(R.id.img_wechat);
        text_fish = $(R.id.txt_fish);
        text_num = $(R.id.txt_num);
        img_rules = $(R.id.img_rules);
        rel_noone = (RelativeLayout) $(R.id.rel_noone);
        // Only the three share buttons get a ripple background.
        RippleUtil.setRippleBackground(text_wechat,text_erweima,text_circle);
        return rootView;
    }

}
