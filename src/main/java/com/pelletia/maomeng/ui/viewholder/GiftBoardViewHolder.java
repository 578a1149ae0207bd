/*
 * Binds ranked rows of a gift leaderboard, styled by the numeric rank. Ranks 2 and 3 get a
 * coloured 2 dp avatar crop, a silver or copper crown and a fixed flag image. Every other rank
 * gets a plain circle crop, no crown, and the member's identity mark loaded into the flag view.
 * The row also shows the name, level, contribution, "No." plus the rank, and a gender icon.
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

public class GiftBoardViewHolder extends BaseViewHolder<GiftBoardItem> {

  /**
   * Declared here and also used by GiftBoardNo1ViewHolder; it receives the member id of the tapped
   * avatar.
   */
  public interface OnAvatarClickListener {
    void onClick(String memberId);
  }

  private ImageView imgAvatar;
  private ImageView imgCrown;
  private ImageView imgFlag;
  private TextView tvName;
  private TextView tvDonate;
  private LevelTextView tvLevel;
  private TextView tvNo;
  private ImageView imgGender;

  private OnAvatarClickListener mOnAvatarClickListener;

  public GiftBoardViewHolder(ViewGroup parent, OnAvatarClickListener onItemClickListener) {
    super(parent, R.layout.item_gift_board);

    imgAvatar = $(R.id.img_avatar);
    imgCrown = $(R.id.img_crown);
    imgFlag = $(R.id.img_flag);
    tvName = $(R.id.tv_name);
    tvDonate = $(R.id.tv_donate);
    tvLevel = $(R.id.tv_level);
    tvNo = $(R.id.tv_no);
    imgGender = $(R.id.img_gender);
    mOnAvatarClickListener = onItemClickListener;
  }

  @Override
  public void setData(final GiftBoardItem data) {
    super.setData(data);

    ScreenUtils2.initDisplayMetrics(getContext());
    CropCircleTransformation avatarTransform;
    // getRank must hold a decimal integer, or parseInt throws NumberFormatException. For "2" the
    // silver branch runs, and tvNo later reads "No.2".
    int rank = Integer.parseInt(data.getRank());
    // Cancels any pending mark load into the flag from an earlier bind, so it cannot overwrite the
    // silver or copper flag resource set below.
    Glide.clear(imgFlag);
    switch (rank) {
      case 2:
        avatarTransform =
            new CropCircleTransformation(getContext(), 0xFFDDDDDD, ScreenUtils2.dpToPx(2.0F));
        imgCrown.setImageResource(R.drawable.icon_silver_crown);
        imgFlag.setImageResource(R.drawable.icon_silver_flag);
        imgCrown.setVisibility(View.VISIBLE);
        break;
      case 3:
        avatarTransform =
            new CropCircleTransformation(getContext(), 0xFFC4AF9A, ScreenUtils2.dpToPx(2.0F));
        imgCrown.setImageResource(R.drawable.icon_copper_crown);
        imgFlag.setImageResource(R.drawable.icon_copper_flag);
        imgCrown.setVisibility(View.VISIBLE);
        break;
      // Rank 1, zero, negative ranks and every rank above 3 fall here.
      default:
        avatarTransform = new CropCircleTransformation(getContext());
        imgCrown.setVisibility(View.GONE);
        break;
    }
    Glide.with(getContext())
        .load(data.getAvatarUrl() + "?imageView2/2/w/200/h/200")
        .bitmapTransform(new Transformation[]{avatarTransform})
        .placeholder(R.drawable.boy_default_head)
        .error(R.drawable.boy_default_head)
            .dontAnimate()
        .into(imgAvatar);

    // Only ranks other than 2 and 3 load the mark URL, which matches the default branch, so the
    // fixed flags set above are not replaced.
    if (rank != 2 && rank != 3) {
      Glide.with(getContext())
          .load(data.getMarkUrl() + "?imageView2/2/w/200/h/200")
          .bitmapTransform(new Transformation[] { new CropCircleTransformation(getContext()) })
              .dontAnimate()
          .into(imgFlag);
    }
    // No null check, so the constructor must receive a non-null listener.
    imgAvatar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mOnAvatarClickListener.onClick(data.getMemberId());
      }
    });

    tvName.setText(data.getName());
    tvLevel.setLevelStr(data.getLv());
    tvDonate.setText("贡献" + data.getSendNum());
    tvNo.setText("No." + data.getRank());
    // Made visible first so a recycled row that hid the icon shows it again; any sex other than
    // "W" or "M" hides it, and a null sex throws.
    imgGender.setVisibility(View.VISIBLE);
    if (data.getSex().equals("W")) {
      imgGender.setImageResource(R.drawable.girl_red);
    } else if (data.getSex().equals("M")) {
      imgGender.setImageResource(R.drawable.boy_blue);
    }else {
      imgGender.setVisibility(View.GONE);}
  }
}
