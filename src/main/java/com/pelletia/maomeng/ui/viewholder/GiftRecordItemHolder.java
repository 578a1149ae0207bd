/*
 * Binds one row of a gift-sending record: the sender's avatar with an optional identity mark, the
 * sender's name, the gift picture, a "送出N个" count and a relative time. The row at position 0 also
 * shows a top marker.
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
import com.pelletia.maomeng.domain.bean.GiftRecord;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class GiftRecordItemHolder extends DataWithPositionHolder<GiftRecord> {

  private View itemV;
  private AvatarView iv_head;
  private TextView txt_nickname;
  private ImageView img_gift;
  private ImageView img_giftlist_top;;
  private TextView txt_gift_num;
  private TextView txt_time;

  private GiftRecordOnItemClcListener mOnItemClickListener;
  public GiftRecordItemHolder(ViewGroup parent,GiftRecordOnItemClcListener onItemClickListener) {
    super(parent, R.layout.item_gift_record);
    itemV = $(R.id.itemV);
    iv_head = $(R.id.iv_head);
    txt_nickname = $(R.id.txt_nickname);
    img_gift = $(R.id.img_gift);
    img_giftlist_top = $(R.id.img_giftlist_top);
    txt_gift_num = $(R.id.txt_gift_num);
    txt_time = $(R.id.txt_time);
    this.mOnItemClickListener = onItemClickListener;
  }



  @Override
  public void setData(GiftRecord obj, int position) {
    // Rows after the first use INVISIBLE rather than GONE, so the marker's space stays reserved
    // and the rows line up.
    if(position==0){
      img_giftlist_top.setVisibility(View.VISIBLE);
    }else{
      img_giftlist_top.setVisibility(View.INVISIBLE);
    }

    // This avatar call takes three arguments; the friends list also passes the sex.
    iv_head.setAvatarView(obj.getMemberAvatar(), obj.getMarkUrl(),obj.getMemberId());
    // A null or empty mark URL hides the mark view; otherwise the mark is loaded with a circle
    // crop.
    if (TextUtils.isEmpty(obj.getMarkUrl())) {
      iv_head.getBiaoshiImg().setVisibility(View.GONE);
    }else{
      iv_head.getBiaoshiImg().setVisibility(View.VISIBLE);
      //加载身份的标识
      Glide.with(getContext())
          .load(obj.getMarkUrl() + "?imageView2/2/w/200/h/200")
          .bitmapTransform(new Transformation[] { new CropCircleTransformation(getContext()) })
          .into(iv_head.getBiaoshiImg());
    }
    Glide.with(getContext())
            .load(obj.getGiftPic())
            .into(img_gift);
    txt_nickname.setText(obj.getMemberName());
    // For giftNum 3 the text reads "送出3个".
    txt_gift_num.setText("送出"+obj.getGiftNum()+"个");
    // Date(long) treats getTime as milliseconds since the epoch. PrettyTime renders the time
    // relative to the moment of binding, so the text changes only when the row is bound again.
    PrettyTime prettyTime = new PrettyTime();
    txt_time.setText(prettyTime.format(new Date(obj.getTime())));
  }
  public interface GiftRecordOnItemClcListener{
    void onItemClick(String memberId);
  }
}
