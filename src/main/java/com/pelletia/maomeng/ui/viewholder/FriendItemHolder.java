/*
 * Binds one entry of a friends list that mixes two kinds of header rows with ordinary friend rows,
 * chosen by the bean's type field. Type "A" shows only the rel_hufen_title header and type "F"
 * only the rel_title header. Any other type shows the content area and divider, and fills in the
 * avatar, identity mark, name, club, school, gender icon and a live-status link. Header rows skip
 * all data binding, so they need no friend fields. A tap on the live-status link passes the
 * friend's room info to the listener given to the constructor.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.TextUtils;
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
import com.pelletia.maomeng.domain.bean.Friends;
import com.pelletia.maomeng.domain.bean.RoomInfo;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;

public class FriendItemHolder extends BaseViewHolder<Friends> {

  /**
   * These are public, so code outside the holder can reach the row's views directly.
   */
  public AvatarView view_avatar;
  public TextView text_friend_name;
  public ImageView img_gender;
  public LevelTextView txt_level;
  public TextView text_friend_club;
  public TextView text_friend_school;
  public TextView text_live_state;
  private FriendOnItemClcListener mOnItemClickListener;
  public RelativeLayout rel_title;
  public RelativeLayout rel_context;
  public RelativeLayout rel_hufen_title;
  public View line;

  /**
   * Callback the hosting screen implements; the binding here calls onLiveClick with the friend's
   * room info.
   */
  public interface FriendOnItemClcListener {
    public void onAvatarClick(String memberId);

    public void onLiveClick(RoomInfo roomInfo);
  }

  public FriendItemHolder(ViewGroup parent, FriendOnItemClcListener onItemClickListener) {
    super(parent, R.layout.item_friends);
    view_avatar = $(R.id.view_avatar);
    text_friend_name = $(R.id.text_friend_name);
    img_gender = $(R.id.img_gender);
    txt_level = $(R.id.txt_level);
    text_friend_club = $(R.id.text_friend_club);
    text_friend_school = $(R.id.text_friend_school);
    text_live_state = $(R.id.text_live_state);
    rel_title = $(R.id.rel_title);
    rel_context = $(R.id.rel_context);
    rel_hufen_title = $(R.id.rel_hufen_title);
    line = $(R.id.line);
    this.mOnItemClickListener = onItemClickListener;
  }

  @Override
  public void setData(final Friends friends) {

    // Every branch sets all four containers explicitly, because a recycled holder may have shown a
    // different kind of row before.
    if ("A".equals(friends.getType())) {
      rel_hufen_title.setVisibility(View.VISIBLE);
      rel_title.setVisibility(View.GONE);
      rel_context.setVisibility(View.GONE);
      line.setVisibility(View.GONE);
    } else if ("F".equals(friends.getType())) {
      rel_hufen_title.setVisibility(View.GONE);
      rel_title.setVisibility(View.VISIBLE);
      rel_context.setVisibility(View.GONE);
      line.setVisibility(View.GONE);
    } else {
      line.setVisibility(View.VISIBLE);
      rel_hufen_title.setVisibility(View.GONE);
      rel_title.setVisibility(View.GONE);
      rel_context.setVisibility(View.VISIBLE);

      view_avatar.setAvatarView(friends.getAvatarUrl(), friends.getMarkUrl(), friends.getMemberId(),
          friends.getSex());
      // A null or empty mark URL hides the mark image; otherwise the mark is shown and loaded with
      // a circle crop.
      if (TextUtils.isEmpty(friends.getMarkUrl())) {
        view_avatar.getBiaoshiImg().setVisibility(View.GONE);
      } else {
        view_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
        //加载身份的标识
        Glide.with(getContext())
            .load(friends.getMarkUrl() + "?imageView2/2/w/200/h/200")
            .bitmapTransform(new Transformation[] { new CropCircleTransformation(getContext()) })
            .into(view_avatar.getBiaoshiImg());
      }
      text_friend_name.setText(friends.getNickname());

      // A null or empty organisation name hides the club line instead of leaving blank text.
      if (TextUtils.isEmpty(friends.getOrgName())) {
        text_friend_club.setVisibility(View.GONE);
      } else {
        text_friend_club.setVisibility(View.VISIBLE);
        text_friend_club.setText(friends.getOrgName());
      }

      text_friend_school.setText(friends.getUniversityName());
      // "W" and "M" pick the female or male icon; any other value leaves whatever icon the view
      // held before.
      if ("W".equals(friends.getSex())) {
        img_gender.setImageResource(R.drawable.icon_nvsheng);
      } else if ("M".equals(friends.getSex())) {
        img_gender.setImageResource(R.drawable.icon_nanshen);
      }

      // Being live comes first: isLive "Y" shows "正在直播>" even when the friend is also watching.
      // Otherwise, status "A" together with isWatch "Y" shows "陪Ta看直播>", and isWatch is read only
      // when the status is "A". Any other case hides and clears the text. getIsLive is
      // dereferenced directly, so that field must be non-null.
      if (friends.getIsLive().equals("Y")) {
        text_live_state.setVisibility(View.VISIBLE);
        text_live_state.setText("正在直播>");
      } else if ("A".equals(friends.getStatus()) && friends.getIsWatch().equals("Y")) {
        text_live_state.setVisibility(View.VISIBLE);
        text_live_state.setText("陪Ta看直播>");
      } else {
        text_live_state.setVisibility(View.GONE);
        text_live_state.setText("");
      }
      // Whenever a listener is set, the tap forwards getRoomInfo. The link is GONE outside the two
      // live states, so it can only be tapped while one of them is showing.
      text_live_state.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnItemClickListener != null) {
            if (friends.getIsLive().equals("Y") || "A".equals(friends.getStatus()) && friends
                .getIsWatch()
                .equals("Y")) {

            }
            mOnItemClickListener.onLiveClick(friends.getRoomInfo());
          }
        }
      });
    }
  }
}
