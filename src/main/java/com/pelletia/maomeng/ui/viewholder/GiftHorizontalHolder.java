/*
 * Binds one cell of a horizontal gift picker. setData accepts any object but fills the views only
 * for a CatGiftsEntity, showing its picture, name, a formatted value with the "猫粮" suffix, a badge
 * and a selection background. A tap on the cell passes the bind position to the OnItemClick
 * listener, which setOnItemClickListener can replace.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.utils.WeightFormat;

public class GiftHorizontalHolder extends DataWithPositionHolder<Object> {
  private ImageView img_live_gift;
  private RelativeLayout rel_gift;
  private TextView text_gift_name;
  private TextView text_gift_value;
  private ImageView img_lian;
  private OnItemClick mOnItemClick;


  public interface OnItemClick{
    void onItemClick(int position);
  }

  public GiftHorizontalHolder(ViewGroup parent,OnItemClick onItemClick) {
    super(parent, R.layout.item_live_gift_detail_horizonatal);
    img_live_gift = $(R.id.img_live_gift);
    rel_gift = $(R.id.rel_gift);
    text_gift_name = $(R.id.text_gift_name);
    text_gift_value = $(R.id.text_gift_value);
    img_lian = $(R.id.img_lian);
    mOnItemClick = onItemClick;
  }

  @Override
  public void setData(Object obj, final int position) {
    // An object of any other type leaves the cell's views as the last bind left them.
    if (obj instanceof MyLiveGiftRes.DataEntity.CatGiftsEntity) {
      MyLiveGiftRes.DataEntity.CatGiftsEntity gifts =
          (MyLiveGiftRes.DataEntity.CatGiftsEntity) obj;
      Glide.with(getContext())
          .load(gifts.getGiftPic())
          .centerCrop()
          .into(img_live_gift);
      text_gift_name.setText(gifts.getName());
      text_gift_value.setText(WeightFormat.formatWeight((double) gifts.getCalculateNum()) + "猫粮");
      // The img_lian badge is hidden when isHasFlash is "Y" and shown for every other value,
      // including null.
      if ("Y".equals(gifts.getIsHasFlash())) {
        img_lian.setVisibility(View.GONE);
      } else {
        img_lian.setVisibility(View.VISIBLE);
      }
      // Background resource 0 removes the selection frame, so a recycled cell loses its highlight.
      if (gifts.isHasChoose()) {
        rel_gift.setBackgroundResource(R.drawable.img_gift_xuanzhong);
      }else {
        rel_gift.setBackgroundResource(0);
      }
      // mOnItemClick is read when the tap happens, so a later setOnItemClickListener call also
      // affects cells that are already bound; a null listener throws here.
      rel_gift.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mOnItemClick.onItemClick(position);
        }
      });
    }
  }

  public void setOnItemClickListener(OnItemClick onItemClick) {
    this.mOnItemClick = onItemClick;
  }



}
