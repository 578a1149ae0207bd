/*
 * Binds one school-ranking entry to a list row. The constructor looks up the row's views and keeps
 * a click callback. setData fills the views from a SchoolRankRes.SchoolRank, choosing the rank
 * badge, the follow icon and the row background from the item's position. Tapping the row passes
 * the school id, follow flag, position and name to the callback.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.SchoolRankRes;

public class SchoolRankHolder extends DataWithPositionHolder<Object> {

    private ImageView img_school_rank;
    private TextView tv_school_name;
    private ImageView img_vote;
    private TextView tv_count;
    private RelativeLayout root_layout;
    private TextView text_school_rank;

    /**
     * May be null; the click handler checks it before calling.
     */
    private SchoolRankOnItemClcListener mOnItemClickListener;

    public SchoolRankHolder(ViewGroup parent, SchoolRankOnItemClcListener clcListener) {
        super(parent, R.layout.item_recycler_adapter_schoolrank);
        img_school_rank = $(R.id.img_school_rank);
        tv_school_name = $(R.id.tv_school_name);
        img_vote = $(R.id.img_vote);
        tv_count = $(R.id.tv_count);
        root_layout = $(R.id.root_layout);
        text_school_rank = $(R.id.text_school_rank);

        mOnItemClickListener = clcListener;
    }

    @Override
    public void setData(Object data, final int position) {
        // Items of any other type are ignored, so a recycled row keeps whatever it showed before.
        if (data instanceof SchoolRankRes.SchoolRank) {
            final SchoolRankRes.SchoolRank schoolRank = (SchoolRankRes.SchoolRank) data;

            // Positions 0 to 2 get their own badge images and empty rank text. From position 3 on,
            // a shared badge shows the 1-based rank: position 4 shows "5".
            if (position == 0) {
                img_school_rank.setImageResource(R.drawable.img_1);
                text_school_rank.setText("");
            } else if (position == 1) {
                img_school_rank.setImageResource(R.drawable.img_2);
                text_school_rank.setText("");
            } else if (position == 2) {
                img_school_rank.setImageResource(R.drawable.img_3);
                text_school_rank.setText("");
            } else {
                img_school_rank.setImageResource(R.drawable.img_4);
                text_school_rank.setText(String.valueOf(position + 1));
            }


            // Only the exact string "Y" counts as followed; null or any other value shows the
            // empty heart.
            if ("Y".equals(schoolRank.getIsFollow())) {
                img_vote.setImageResource(R.drawable.icon_heart_full_white);
            } else {
                img_vote.setImageResource(R.drawable.icon_heart_white);
            }

            tv_school_name.setText(schoolRank.getUniversityName());
            tv_count.setText(""+schoolRank.getTotalTicket());

            // Odd positions (1, 3, 5…) get the tinted background. Even ones are reset explicitly
            // so a recycled row does not keep the tint.
            if (position % 2 == 1) {
                root_layout.setBackgroundResource(R.color.supersound_rank_bg);
            } else {
                root_layout.setBackgroundResource(R.color.none);
            }

            // position and schoolRank are captured at bind time, so the callback reports the
            // position from the last setData call.
            root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(schoolRank.getUniversityId(), schoolRank.getIsFollow(), position, schoolRank.getUniversityName());
                    }
                }
            });
        }
    }


    /**
     * Receives the row's school id, the raw follow flag, the bound position and the school name.
     */
    public interface SchoolRankOnItemClcListener {

        public void onItemClick(String universityId, String isFollow, int posi, String universityName);

    }
}
