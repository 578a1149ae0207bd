/*
 * Binds one hot club from a HotClub into item_find_hot_club: a circle-cropped avatar, the name, an
 * "LV"-prefixed level and three counts. A row tap opens ClubDetailActivity for the club's org id.
 * Unlike the other holders it extends BaseViewHolder directly, so setData receives no position.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.HotClub;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;

public class HotClubsItemHolder extends BaseViewHolder<HotClub> {

    private ImageView iv_head = $(R.id.iv_head);
    private TextView txt_club_name = $(R.id.txt_club_name);
    private TextView txt_club_level = $(R.id.txt_club_level);
    private TextView txt_renshu = $(R.id.txt_renshu);
    private TextView txt_huodong = $(R.id.txt_huodong);
    private TextView txt_zhubo = $(R.id.txt_zhubo);
    private RelativeLayout rootView = $(R.id.rootView);
    /**
     * Stored from the constructor; the row tap in setData goes straight to ClubDetailActivity.
     */
    private HotClubsOnItemClcListener mOnItemClickListener;

    public HotClubsItemHolder(ViewGroup viewGroup, HotClubsOnItemClcListener mOnItemClickListener) {
        super(viewGroup,R.layout.item_find_hot_club);

        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void setData(final HotClub hotClub) {

        // The avatar gets the same treatment as elsewhere: a fixed query string appended, a circle
        // crop, and img_touxiang on failure.
        Glide.with(getContext()).load(hotClub.getOrgAvatar() + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation (getContext())})
                .error(R.drawable.img_touxiang)
                .into(iv_head);
        txt_club_name.setText(hotClub.getOrgName());
        // E.g. a level of 3 is shown as "LV3".
        txt_club_level.setText("LV"+String.valueOf(hotClub.getLevel()));
        txt_renshu.setText(String.valueOf(hotClub.getPeopleCount()));
        txt_huodong.setText(String.valueOf(hotClub.getActives()));
        txt_zhubo.setText(String.valueOf(hotClub.getOrgAnchors()));

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the detail screen from the row's own context, using the club captured at
                // bind time.
                ClubDetailActivity.gotoClubDetailActivity(rootView.getContext(), hotClub.getOrgId());
            }
        });

    }
    /**
     * Callback type for the constructor parameter; onItemClick receives the club in question.
     */
    public interface HotClubsOnItemClcListener{
        void onItemClick(HotClub  hotClub);

    }
}
