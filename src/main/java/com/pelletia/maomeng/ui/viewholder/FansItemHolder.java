/*
 * Binds one Fans record into a row of item_fans: an avatar with an optional badge, the nickname,
 * the level and a contribution line. The flag given at construction picks the same icon for every
 * row this holder binds, while setData fills the rest from each record.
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
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Fans;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;

public class FansItemHolder extends BaseViewHolder<Fans> {
    private FansOnItemClcListener mOnItemClickListener;
    public AvatarView img_avatar;
    public ImageView img_flag;
    public TextView txt_nickname;
    public LevelTextView txt_level;
    public TextView txt_maoliang;
    private String mFlag;

    public FansItemHolder(ViewGroup parent, FansOnItemClcListener listener, String flag) {
        super(parent, R.layout.item_fans);
        img_avatar = $(R.id.view_avatar);
        img_flag = $(R.id.img_flag);
        txt_nickname = $(R.id.txt_nickname);
        txt_level = $(R.id.txt_level);
        txt_maoliang = $(R.id.txt_maoliang);
        mOnItemClickListener = listener;
        mFlag = flag;
    }

    @Override
    public void setData(final Fans data) {

        // Only "C" and "G" set an image. For any other flag the icon stays as the layout defines
        // it.
        if ("C".equals(mFlag)) {
            img_flag.setImageResource(R.drawable.pic_maoliang);
        } else if ("G".equals(mFlag)) {
            img_flag.setImageResource(R.drawable.pic_xiaoyu);
        }
        img_avatar.setAvatarView(data.getMemberAvatar(), data.getMarkUrl(), data.getMemberId());
        // Visibility is set in both branches because a recycled row would otherwise keep the badge
        // from an earlier record.
        if (TextUtils.isEmpty(data.getMarkUrl())) {
            img_avatar.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            img_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(data.getMarkUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                    .into(img_avatar.getBiaoshiImg());
        }
        txt_nickname.setText(data.getMemberName());
        int level = data.getLevel();
        // A level of 0 hides the level view entirely. Any other value is shown as its decimal
        // text, so 5 becomes "5", and the VISIBLE call undoes an earlier hide on a recycled row.
        if (level == 0) {
            txt_level.setVisibility(View.GONE);
        } else {
            txt_level.setVisibility(View.VISIBLE);
            txt_level.setLevelStr(String.valueOf(level));
        }
        // The label is concatenated with the cat info value, so a null value displays as the text
        // "null".
        txt_maoliang.setText("贡献:" + data.getCatInfo());

    }

    public interface FansOnItemClcListener {
        void onItemClick(String memberId);
    }
}
