/*
 * Binds a SearchClub to a club-search row. It loads the club avatar as a circular image with a
 * fallback, writes the name, level and three counts as text, and opens the club detail screen with
 * the club's id when the row is tapped.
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
import com.pelletia.maomeng.domain.bean.SearchClub;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;

public class SearchClubsItemHolder extends BaseViewHolder<SearchClub> {

    private ImageView iv_head;
    private TextView txt_club_name;
    private TextView txt_club_level;
    private TextView txt_renshu;
    private TextView txt_huodong;
    private TextView txt_zhubo;
    private RelativeLayout rootView;

    private SearchClubsOnItemClcListener mOnItemClickListener;

    public SearchClubsItemHolder(ViewGroup parent, SearchClubsOnItemClcListener clcListener) {
        super(parent, R.layout.item_find_hot_club);
        iv_head =$(R.id.iv_head);
        txt_club_name =$(R.id.txt_club_name);
        txt_club_level =$(R.id.txt_club_level);
        txt_renshu =$(R.id.txt_renshu);
        txt_huodong =$(R.id.txt_huodong);
        txt_zhubo =$(R.id.txt_zhubo);
        rootView =$(R.id.rootView);

        mOnItemClickListener = clcListener;
    }

    @Override
    public void setData(final SearchClub searchClub) {
        // Appends a fixed resize query to the avatar URL and crops the result to a circle. If
        // loading fails, the default head drawable is shown instead.
        Glide.with(getContext()).load(searchClub.getOrgAvatar()+ "?imageView2/2/w/200/h/200" )
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).error(R.drawable.boy_default_head)
                .into(iv_head);
        txt_club_name.setText(searchClub.getOrgName());
        // The level gets an "LV " prefix, so level 3 is shown as "LV 3".
        txt_club_level.setText("LV "+ String.valueOf(searchClub.getOrgLevels()));
        // Converting with String.valueOf keeps numbers on the text overload of setText. An int
        // passed directly would be read as a string resource id.
        txt_renshu.setText(String.valueOf(searchClub.getOrgMembers()));
        txt_huodong.setText(String.valueOf(searchClub.getOrgActives()));
        txt_zhubo.setText(String.valueOf(searchClub.getOrgAnchors()));

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the row view's own context and the club id captured when the row was bound.
                ClubDetailActivity.gotoClubDetailActivity(rootView.getContext(),searchClub.getId());
            }
        });
    }


    /**
     * Callback that receives the whole SearchClub for a row.
     */
    public interface SearchClubsOnItemClcListener {

        public void onItemClick(SearchClub searchClub);

    }

}
