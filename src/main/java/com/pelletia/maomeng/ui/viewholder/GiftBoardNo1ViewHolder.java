/*
 * Binds the first-place row of a gift leaderboard: a circle-cropped avatar built with a colour and
 * a 3 dp width, the identity mark, name, level, contribution count and gender icon. It uses
 * GiftBoardViewHolder's avatar listener type, so both holders can share one callback that receives
 * the member id of a tapped avatar.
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
import com.pelletia.maomeng.domain.bean.GiftBoardItem;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;
import com.pelletia.maomeng.utils.ScreenUtils2;

public class GiftBoardNo1ViewHolder extends BaseViewHolder<GiftBoardItem> {

  private ImageView imgAvatar;
  private ImageView imgCrown;
  private ImageView imgFlag;
  private TextView tvName;
  private TextView tvDonate;
  private LevelTextView tvLevel;
  private ImageView imgGender;

  private GiftBoardViewHolder.OnAvatarClickListener mOnAvatarClickListener;

  public GiftBoardNo1ViewHolder(ViewGroup parent, GiftBoardViewHolder.OnAvatarClickListener onItemClickListener) {
    super(parent, R.layout.item_gift_board_no1);

    imgAvatar = $(R.id.img_avatar);
    imgCrown = $(R.id.img_crown);
    imgFlag = $(R.id.img_flag);
    tvName = $(R.id.tv_name);
    tvDonate = $(R.id.tv_donate);
    tvLevel = $(R.id.tv_level);
    imgGender = $(R.id.img_gender);
    mOnAvatarClickListener = onItemClickListener;
  }

  @Override
  public void setData(final GiftBoardItem data) {
    super.setData(data);

    // Display metrics are initialised on every bind, before dpToPx converts the width below.
    ScreenUtils2.initDisplayMetrics(getContext());
    // The transformation gets an opaque ARGB value and 3 dp in pixels; GiftBoardViewHolder passes
    // 2 dp for ranks 2 and 3.
    CropCircleTransformation avatarTransform =
        new CropCircleTransformation(getContext(), 0xFFFEC36E, ScreenUtils2.dpToPx(3.0F));
    // dontAnimate shows the cropped image straight away with no transition; the same default head
    // serves as both placeholder and error image.
    Glide.with(getContext())
        .load(data.getAvatarUrl() + "?imageView2/2/w/200/h/200")
        .bitmapTransform(new Transformation[]{avatarTransform})
        .placeholder(R.drawable.boy_default_head)
        .error(R.drawable.boy_default_head)
            .dontAnimate()
        .into(imgAvatar);

    Glide.with(getContext())
        .load(data.getMarkUrl() + "?imageView2/2/w/200/h/200")
        .bitmapTransform(new Transformation[] { new CropCircleTransformation(getContext()) })
            .dontAnimate()
        .into(imgFlag);
    // The listener is dereferenced without a null check, so this holder must be built with a
    // non-null listener.
    imgAvatar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mOnAvatarClickListener.onClick(data.getMemberId());
      }
    });

    tvName.setText(data.getName());
    tvLevel.setLevelStr(data.getLv());
    tvDonate.setText("贡献" + data.getSendNum());
    imgGender.setVisibility(View.VISIBLE);
    // getSex is called directly, so a null sex throws. Values other than "W" or "M" hide the icon;
    // it is made visible first so a recycled row does not stay hidden.
    if (data.getSex().equals("W")) {
      imgGender.setImageResource(R.drawable.girl_red);
    } else if (data.getSex().equals("M")) {
      imgGender.setImageResource(R.drawable.boy_blue);
    }else {
      imgGender.setVisibility(View.GONE);}
  }
}
