/*
 * Binds one member into a horizontal ranking of online fans, using the same steps as the vertical
 * fan row with a different layout. Avatar and optional mark badge, nickname, contribution and a
 * rank taken from the list position are filled in, so the list order decides the rank. It takes
 * the listener type declared in OnlineFansItemHolder.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Member;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

public class OnlineFansItemHorizontalHolder  extends DataWithPositionHolder<Member> {

    public AvatarView iv_head;
    public TextView txt_maoliang;
    public ImageView img_contribution_rank;
    public TextView txt_nickname;
    public TextView text_contribution_rank;

    /**
     * Listener of the type declared by the vertical fan row, so both rows can be handed the same
     * callback.
     */
    private OnlineFansItemHolder.OnlineFansOnItemClcListener mOnItemClickListener;

    public OnlineFansItemHorizontalHolder(ViewGroup viewGroup, OnlineFansItemHolder.OnlineFansOnItemClcListener mOnItemClickListener) {
        super(viewGroup, R.layout.item_online_fans_horizontal);

        iv_head =(AvatarView) $(R.id.iv_head);
        txt_maoliang = (TextView) $(R.id.txt_maoliang);
        img_contribution_rank = (ImageView) $(R.id.img_contribution_rank);
        text_contribution_rank = (TextView) $(R.id.text_contribution_rank);
        txt_nickname = (TextView) $(R.id.txt_nickname);
        this.mOnItemClickListener = mOnItemClickListener;

    }

    @Override
    public void setData(final Member data, final int position) {


        // AvatarView gets avatar, mark URL, id and sex; the badge visibility and image are handled
        // after this call.
        iv_head.setAvatarView(data.getMemberAvatar(), data.getMarkUrl(), data.getMemberId(), data.getSex());

        // An empty or null mark URL hides the badge; otherwise it is made VISIBLE again, undoing a
        // GONE from an earlier bind.
        if (TextUtils.isEmpty(data.getMarkUrl())) {
            iv_head.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            iv_head.getBiaoshiImg().setVisibility(View.VISIBLE);
            // Loads the mark with a fixed query for width and height 200 appended, cropped to a
            // circle.
            Glide.with(getContext())
                    .load(data.getMarkUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                    .into(iv_head.getBiaoshiImg());
        }

        txt_nickname.setText(data.getMemberName());
        // The shown rank is position + 1, e.g. position 4 shows "5".
        text_contribution_rank.setText(String.valueOf(position + 1));
        // Positions 0, 1 and 2 each have a distinct icon; position 3 and beyond all use img_lanse.
        if (position == 0) {
            img_contribution_rank.setImageResource(R.drawable.img_diyi);
        } else if (position == 1) {
            img_contribution_rank.setImageResource(R.drawable.img_dier);
        } else if (position == 2) {
            img_contribution_rank.setImageResource(R.drawable.img_disan);
        } else {
            img_contribution_rank.setImageResource(R.drawable.img_lanse);
        }

        // Shows the contribution value after the "贡献:" label.
        txt_maoliang.setText("贡献:" + data.getCatInfo());

    }

}
