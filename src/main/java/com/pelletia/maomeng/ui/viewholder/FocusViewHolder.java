/*
 * Binds one followable entry, either a university (type "U") or a competitor, into a list row
 * showing a name, an optional avatar and university line, and a follow label. setData fills the
 * views from the bean first. It then attaches new click listeners that capture this bind's data
 * and position and pass them to the listener given to the constructor. A tap on the row goes to
 * onItemClick. A tap on the label goes to focusUniversity or focusCompetitor, depending on the
 * entry type, and the caller carries out the follow request.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.FocusMsg;

public class FocusViewHolder extends DataWithPositionHolder<FocusMsg> {

  /**
   * Callbacks the hosting list implements; each one receives the position that was passed into
   * setData for this row.
   */
  public interface OnItemClickListener {
    void focusUniversity(String id, int position);

    void focusCompetitor(String id, int position);

    void onItemClick(View v, int i);
  }

  private ImageView imgAvatar;
  private TextView tvName;
  private TextView tvFlag;
  private RelativeLayout rlRoot;
  private TextView tvUniversity;

  private OnItemClickListener onItemClickListener;

  public FocusViewHolder(ViewGroup parent, final OnItemClickListener onItemClickListener) {
    super(parent, R.layout.item_focus_player);

    this.onItemClickListener = onItemClickListener;

    imgAvatar = $(R.id.img_avatar);
    tvName = $(R.id.tv_name);
    tvFlag = $(R.id.tv_flag);
    rlRoot = $(R.id.rl_root);
    tvUniversity = $(R.id.tv_university);
  }

  /**
   * The ripple drawable is used only on API 21 and later; older devices get a plain white
   * background instead. The annotation only covers the version-guarded call.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void setRipple(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      rlRoot.setBackground(context.getResources().getDrawable(R.drawable.my_ripple));
    } else {
      rlRoot.setBackgroundColor(context.getResources().getColor(R.color.white));
    }
  }

  @Override
  public void setData(final FocusMsg data, final int position) {
    super.setData(data);

    // A fixed query suffix is appended to the picture URL; if the load fails, the default head
    // image is shown.
    Glide.with(getContext())
        .load(data.getPicture() + "?imageView2/2/w/200/h/200")
        .error(R.drawable.img_default_head)
        .into(imgAvatar);
    tvName.setText(data.getName());
    // Universities show neither an avatar nor a university line; every other type shows both, and
    // the university name is set again on each bind.
    if ("U".equals(data.getType())) {
      imgAvatar.setVisibility(View.GONE);
      tvUniversity.setVisibility(View.GONE);
    } else {
      imgAvatar.setVisibility(View.VISIBLE);
      tvUniversity.setText(data.getUniversityName());
      tvUniversity.setVisibility(View.VISIBLE);
    }

    // Listeners are replaced on every bind, so a recycled row reports its current position rather
    // than the one it was first bound with.
    rlRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(v, position);
        }
      }
    });

    if (data.isSearch()) {
      // 如果在搜索页面，有些操作是不予执行的
      tvFlag.setVisibility(View.GONE);
    }

    // Followed entries get grey "已关注" text on the plain border; the rest get white "关注" text on
    // the red border, following isFollow on each bind.
    if (data.isFollow()) {
      tvFlag.setText("已关注");
      tvFlag.setTextColor(getContext().getResources().getColor(R.color.txt_gray));
      tvFlag.setBackgroundResource(R.drawable.border_focus);
    } else {
      tvFlag.setText("关注");
      tvFlag.setTextColor(getContext().getResources().getColor(R.color.white));
      tvFlag.setBackgroundResource(R.drawable.border_focus_red);
    }

    // The type is checked when the tap happens; a null listener makes the tap do nothing.
    tvFlag.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 关注或取消关注
        if ("U".equals(data.getType())) {
          if (onItemClickListener != null) {
            onItemClickListener.focusUniversity(data.getId(), position);
          }
        } else {
          if (onItemClickListener != null) {
            onItemClickListener.focusCompetitor(data.getId(), position);
          }
        }
      }
    });

    // Runs last and sets the root background again on every bind.
    setRipple(getContext());
  }
}
