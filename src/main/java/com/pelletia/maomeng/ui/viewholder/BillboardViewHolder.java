/*
 * Binds one RankItem into a billboard row showing the avatar, name, gender, age, university, vote
 * count, vote state and rank. The constructor stores the caller's context and a type code and
 * looks up the views once, and setData refills them on each bind. Vote totals of 10000 or more are
 * shortened by changeCount into a two-decimal count of ten-thousands with a "W" suffix. The first
 * three rows show medal images, odd positions get a shaded background, and tapping a row opens the
 * contestant's home page for its member id.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.RankItem;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;

public class BillboardViewHolder extends DataWithPositionHolder<RankItem> {

    /**
     * Type codes for the constructor's type argument, which is stored in mType.
     */
    public static final int TYPE_MONTH_RANK = 0;
    public static final int TYPE_ALL_RANK = 1; //总排行
    public static final int TYPE_MONTH_RECOMMEND = 2; //每月推荐
    public static final int TYPE_ALL_RECOMMEND = 3;

    /**
     * This is the context passed to the constructor; the row click uses it to open the contestant
     * home page.
     */
    private Context mContext;
    private RelativeLayout rlAvatar;
    private RelativeLayout rlVote;
    private TextView tvName;
    private TextView tvGender;
    private TextView tvUniversity;
    private TextView tvAge;
    private TextView tvVoteCount;
    private ImageView imgAvatar;
    private ImageView img_vote;
    private ImageView img_logo;
    private TextView txt_sort_num;
    private TextView txt_sort_big_num;
    private RelativeLayout rootLayout;
    private int mType;
    public BillboardViewHolder(ViewGroup parent, Context context, int type) {
        super(parent, R.layout.item_recycler_adapter_billboard);
        this.mContext = context;
        this.mType = type;

        rlAvatar = $(R.id.rl_avatar);
        rlVote = $(R.id.rl_vote);
        tvName = $(R.id.tv_name);
        tvGender = $(R.id.tv_gender);
        tvUniversity = $(R.id.tv_university);
        tvAge = $(R.id.tv_age);
        tvVoteCount = $(R.id.tv_count);
        imgAvatar = $(R.id.img_avatar);
        img_vote = $(R.id.img_vote);
        img_logo = $(R.id.img_logo);
        txt_sort_num = $(R.id.txt_sort_num);
        txt_sort_big_num = $(R.id.txt_sort_big_num);
        rootLayout = $(R.id.root_layout);
    }

    /**
     * Totals under 10000 are returned unchanged, so 9999 gives "9999". Larger totals become
     * ten-thousands with two decimals, rounding half up on the remaining units. For example,
     * 123456 gives manCent 12 and temp2 34, and its remainder of 56 rounds up to "12.35W".
     */
    private String changeCount(int totalCount) {
        String result;
        int manCent = totalCount / 10000;
        if (manCent <= 0) {
            result = totalCount + "";
        } else {
            int temp = totalCount % 10000;
            int temp2 = temp / 100;
            int hundredths = totalCount - manCent * 10000 - temp2 * 100 >= 50 ? (temp2 + 1) : (temp2 + 0);
            // rounding up may carry into the next whole unit
            if (hundredths >= 100) {
                manCent++;
                hundredths -= 100;
            }
            // The zero pad keeps two decimals, so 3 hundredths is written ".03" rather than ".3".
            result = manCent + "." + (hundredths < 10 ? "0" : "") + hundredths + "W";
        }
        return result;
    }

    @Override
    public void setData(final RankItem data, final int position) {

        Glide.with(getContext()).load(data.getPicture()).error(R.drawable.img_default_head).into(imgAvatar);
        tvName.setText(data.getName());

        // Only "M" shows male; "W", any other value and null all show female.
        if ("M".equals(data.getSex())) {
            tvGender.setText("性别: 男" );
        } else if ("W".equals(data.getSex())) {
            tvGender.setText("性别: 女" );
        } else {
            tvGender.setText("性别: 女");
        }
        // The large rank number is hidden on every bind; only the small number or a medal is used.
        txt_sort_big_num.setVisibility(View.INVISIBLE);
        // Positions 0 to 2 show the gold, silver and bronze images. Later rows show the 1-based
        // rank, so position 3 reads "4".
        if (position == 0) {
            img_logo.setVisibility(View.VISIBLE);
            txt_sort_num.setVisibility(View.INVISIBLE);
            img_logo.setImageResource(R.drawable.img_jin);
        } else if (position == 1) {
            img_logo.setVisibility(View.VISIBLE);
            txt_sort_num.setVisibility(View.INVISIBLE);
            img_logo.setImageResource(R.drawable.img_yin);
        } else if (position == 2) {
            img_logo.setVisibility(View.VISIBLE);
            txt_sort_num.setVisibility(View.INVISIBLE);
            img_logo.setImageResource(R.drawable.img_tong);

        } else {
            img_logo.setVisibility(View.INVISIBLE);
            txt_sort_num.setVisibility(View.VISIBLE);
            txt_sort_num.setText(String.valueOf(position + 1));
        }

        tvAge.setText("年龄: " + data.getAge());
        tvUniversity.setText(data.getUniversityName());
        // The vote count goes through changeCount, so 123456 votes display as "12.35W".
        tvVoteCount.setText(changeCount(data.getTotalTicket()));

        // Only "Y" shows the filled heart; any other value, including null, shows the outline.
        if ("Y".equals(data.getIsVote())) {
            img_vote.setImageResource(R.drawable.icon_heart_full_white);
        } else {
            img_vote.setImageResource(R.drawable.icon_heart_white);
        }


        // Odd positions, which are the 2nd, 4th and later even-numbered rows on screen, get the
        // shaded colour. Even positions get R.color.none, so a recycled row does not keep the
        // shading.
        if (position % 2 == 1) {
            rootLayout.setBackgroundResource(R.color.supersound_rank_bg);
        } else {
            rootLayout.setBackgroundResource(R.color.none);
        }

        // The item is captured by the listener, which is replaced on each bind so a tap opens the
        // page for the row's current member.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //主页
                ContestantHomePageActivity.gotoContestantHomePageActivity(mContext, data.getMemberId());
            }
        });
    }
}
