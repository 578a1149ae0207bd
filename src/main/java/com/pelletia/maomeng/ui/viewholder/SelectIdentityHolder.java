/*
 * Binds a FocusClub to a selectable club row. The row shows a circle-cropped avatar with a
 * fallback, the title, the level and three counts, plus a follow marker that is visible only when
 * getIsFollow() returns 1. Tapping the item view hands the FocusClub to the optional listener.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.FocusClub;

public class SelectIdentityHolder extends BaseViewHolder<FocusClub> {

    private ImageView img_club_avatar;
    private TextView txt_club_title;
    private ImageView icon_renshu;
    private TextView txt_renshu;
    private ImageView icon_denji;
    private TextView txt_dengji;
    private ImageView icon_huodong;
    private TextView txt_huodong;
    private ImageView icon_zhubo;
    private TextView txt_zhubo;
    private TextView text_isfollow;

    /**
     * Clickable container, looked up by its own id in the row layout.
     */
    private View itemV;

    private SelectIdentityOnItemClcListener mOnItemClickListener;

    public SelectIdentityHolder(ViewGroup parent, SelectIdentityOnItemClcListener clcListener) {
        super(parent, R.layout.item_select_identity);
        itemV = $(R.id.itemV);
        img_club_avatar = $(R.id.img_club_avatar);
        txt_club_title = $(R.id.txt_club_title);
        icon_renshu = $(R.id.icon_renshu);
        txt_renshu = $(R.id.txt_renshu);
        icon_denji = $(R.id.icon_denji);
        txt_dengji = $(R.id.txt_dengji);
        icon_huodong = $(R.id.icon_huodong);
        txt_huodong = $(R.id.txt_huodong);
        icon_zhubo = $(R.id.icon_zhubo);
        txt_zhubo = $(R.id.txt_zhubo);
        text_isfollow = $(R.id.text_isfollow);

        mOnItemClickListener = clcListener;
    }

    @Override
    public void setData(final FocusClub focusClub) {

        Glide.with(getContext()).load(focusClub.getOrgAvatar()+ "?imageView2/2/w/200/h/200" )
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).error(R.drawable.img_touxiang)
                .into(img_club_avatar);

        txt_club_title.setText(focusClub.getOrgName());
        // These values go to setText directly, so they must be text. An int argument would select
        // the resource-id overload.
        txt_renshu.setText(focusClub.getOrgMembers());
        // The level prefix has no space here, so level 5 is shown as "LV5".
        txt_dengji.setText("LV"+focusClub.getOrgLevels());
        txt_huodong.setText(focusClub.getOrgActives());
        txt_zhubo.setText(focusClub.getOrgAnchors());

        itemV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener was supplied, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(focusClub);
                }
            }
        });


        // Any value other than 1 hides the marker. Both branches set visibility, so a recycled row
        // never keeps the previous state.
        if(focusClub.getIsFollow() == 1){
            text_isfollow.setVisibility(View.VISIBLE);
        } else {
            text_isfollow.setVisibility(View.GONE);
        }



    }
    public interface SelectIdentityOnItemClcListener {

        public void onItemClick(FocusClub focusClub);

    }
}
