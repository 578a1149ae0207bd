/*
 * Builds two versions of a profile card dialog for an anchor from a passed-in Anchor bean, showing
 * names, follow and fan counts and avatars, and linking taps to other activities. Both methods run
 * the same steps in order: inflate a layout, wrap it in a borderless Dialog, resize the window,
 * bind views, load images with Glide and attach click handlers. Neither method calls show(), so
 * the caller gets a configured but hidden dialog and must display it. The anchor argument is read
 * without a null check, so it must be non-null.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Anchor;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.live.FansActivity;
import com.pelletia.maomeng.ui.view.activity.live.FocusActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;

public class DialogAuchorAvatar {
	/**
	 * anchorId drives the avatar, focus, fans and competitor taps, while the supporter avatar tap
	 * uses anchor.getSupportId() instead; avatarUrl is loaded apart from the bean's own fields.
	 */
	public static Dialog showDialog(final Activity activity, final String anchorId, String avatarUrl, final Anchor anchor) {
		View view = activity.getLayoutInflater()
				.inflate(R.layout.layout_dialog_anchor_avatar, null);
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_No_Boarder);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The window attributes are edited in place and pushed back with onWindowAttributesChanged
		// so the window wraps its content instead of keeping the theme's size.
		android.view.WindowManager.LayoutParams params = dialog
				.getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(true);
		
		ImageView ivAuchorAvatar = (ImageView) view.findViewById(R.id.iv_auchor_avatar);
		ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
		TextView tvAuchorName = (TextView) view.findViewById(R.id.tv_auchor_name);
		TextView tvOrgName = (TextView) view.findViewById(R.id.tv_org_name);
		TextView tvUniversityName = (TextView) view.findViewById(R.id.tv_university_name);
		
		TextView tvAttentionCount = (TextView) view.findViewById(R.id.tv_attention_count);
		TextView tvFansCount = (TextView) view.findViewById(R.id.tv_fans_count);
		RelativeLayout attentionListLayout = (RelativeLayout)view.findViewById(R.id.rl_focus);
		RelativeLayout fansListLayout = (RelativeLayout)view.findViewById(R.id.rl_fans);
		TextView tvIncreaseCatInfo = (TextView) view.findViewById(R.id.tv_increase_cat_info);
		
		ImageView ivSupportAvatar = (ImageView) view.findViewById(R.id.civ_support_id);
		final TextView tvCompetitor = (TextView) view.findViewById(R.id.tv_competitor);
		// Comparing from the literal side means a null flag hides the competitor badge instead of
		// throwing; only the exact string Y shows it.
		if("Y".equals(anchor.getIsYcCompetitor())){
			tvCompetitor.setVisibility(View.VISIBLE);
		}else{
			tvCompetitor.setVisibility(View.GONE);
		}
		
		
		// The avatar taps open BlacklistActivity for a result but leave the dialog open, unlike
		// the list and competitor taps below, which dismiss it after launching.
		ivSupportAvatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BlacklistActivity.gotoBlackListActivityForResult(activity, anchor.getSupportId(), activity);
			}
		});
		ivAuchorAvatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BlacklistActivity.gotoBlackListActivityForResult(activity, anchorId, activity);
			}
		});
		
		// The fixed size suffix is appended to avatarUrl as given, and a circular crop is applied;
		// when loading fails the round default avatar is shown instead.
		Glide.with(activity).load(avatarUrl + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(activity)}).error(R.drawable.avatar_default_circle).into(ivAuchorAvatar);
		Glide.with(activity).load(anchor.getSupportAvatar()).bitmapTransform(new Transformation[]{new CropCircleTransformation(activity)}).error(R.drawable.avatar_default_circle).into(ivSupportAvatar);
		
		tvAuchorName.setText(anchor.getAnchorName());
		tvOrgName.setText(anchor.getOrgName());
		tvUniversityName.setText(anchor.getUniversityName());
		// The count is concatenated into HTML inside u tags so it renders underlined; a null count
		// would appear as the text null.
		tvAttentionCount.setText(Html.fromHtml("<u>" + anchor.getAttentions() +"</u>"));
		tvFansCount.setText(Html.fromHtml("<u>" + anchor.getFanses() +"</u>"));
		
		ivClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		tvIncreaseCatInfo.setText(anchor.getIncreaseCatInfo());
		
		// The whole focus row is the tap target; it starts the focus list for a result with
		// anchorId and then dismisses the card.
		attentionListLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FocusActivity.gotoFocusActivityForResult(activity, anchorId, activity);
				dialog.dismiss();
			}
		});
		
		fansListLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FansActivity.gotoFansActivityForResult(activity, anchorId, activity);
				dialog.dismiss();
			}
		});
		
		// A GONE view receives no taps, so this handler fires only when the competitor flag made
		// the badge visible.
		tvCompetitor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ContestantHomePageActivity.gotoContestantHomePageActivityForResult(activity, anchorId, activity);
				dialog.dismiss();
			}
		});
		
		return dialog;
	}
	
	/**
	 * A second card layout that spans the screen width, adds a student picture and uses a
	 * different default avatar. It has no competitor badge, and the count text views themselves
	 * are the tap targets.
	 */
	public static Dialog showDialog2(final Activity activity, final String anchorId, String avatarUrl, final Anchor anchor) {
		View view = activity.getLayoutInflater()
				.inflate(R.layout.layout_dialog_anchor_avatar_2, null);
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_No_Boarder);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		android.view.WindowManager.LayoutParams params = dialog
				.getWindow().getAttributes();
		// MATCH_PARENT width with CENTER gravity makes the card span the screen horizontally while
		// staying centred vertically.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		
		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(true);
		
		ImageView ivAuchorAvatar = (ImageView) view.findViewById(R.id.iv_auchor_avatar);
		ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
		TextView tvAuchorName = (TextView) view.findViewById(R.id.tv_auchor_name);
		TextView tvOrgName = (TextView) view.findViewById(R.id.tv_org_name);
		TextView tvUniversityName = (TextView) view.findViewById(R.id.tv_university_name);
		
		TextView tvAttentionCount = (TextView) view.findViewById(R.id.tv_attention_count);
		TextView tvFansCount = (TextView) view.findViewById(R.id.tv_fans_count);
		
		ImageView ivStudentPic = (ImageView) view.findViewById(R.id.iv_student_pic);
		TextView tvIncreaseCatInfo = (TextView) view.findViewById(R.id.tv_increase_cat_info);
		
		ImageView ivSupportAvatar = (ImageView) view.findViewById(R.id.civ_support_id);
		ivSupportAvatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BlacklistActivity.gotoBlackListActivityForResult(activity, anchor.getSupportId(), activity);
			}
		});
		
		// Unlike the first version, the URL is loaded unchanged with no size suffix, and
		// set_head_icon is the failure placeholder.
		Glide.with(activity).load(avatarUrl).bitmapTransform(new Transformation[]{new CropCircleTransformation(activity)}).error(R.drawable.set_head_icon).into(ivAuchorAvatar);
		// The student picture is loaded as-is, with no crop and no error drawable.
		Glide.with(activity).load(anchor.getStudentPic()).into(ivStudentPic);
		
		Glide.with(activity).load(anchor.getSupportAvatar()).bitmapTransform(new Transformation[]{new CropCircleTransformation(activity)}).error(R.drawable.set_head_icon).into(ivSupportAvatar);
		tvAuchorName.setText(anchor.getAnchorName());
		tvOrgName.setText(anchor.getOrgName());
		tvUniversityName.setText(anchor.getUniversityName());
		// A fixed label precedes the underlined count in the same HTML string, so one TextView
		// holds both label and number.
		tvAttentionCount.setText(Html.fromHtml("关注 <u>" + anchor.getAttentions() +"</u>"));
		tvFansCount.setText(Html.fromHtml("粉丝 <u>" + anchor.getFanses() +"</u>"));
		tvIncreaseCatInfo.setText(anchor.getIncreaseCatInfo());
		
		ivClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// These taps use the plain launch methods instead of the for-result ones used in
		// showDialog, then dismiss the card.
		tvAttentionCount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FocusActivity.gotoFocusActivity(activity, anchorId);
				dialog.dismiss();
			}
		});
		
		tvFansCount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FansActivity.gotoFansActivity(activity, anchorId);
				dialog.dismiss();
			}
		});
		
		return dialog;
	}
}
