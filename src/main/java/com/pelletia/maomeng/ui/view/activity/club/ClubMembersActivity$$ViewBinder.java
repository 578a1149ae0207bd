/*
 * Connects ClubMembersActivity's view fields to the widgets of an inflated layout, and detaches
 * them again. For each required id, bind looks the view up through the ButterKnife Finder, casts
 * it to the field's type and stores it on the target. For the apply button it also sends clicks to
 * target.click. unbind clears the same thirty fields to null, so the activity no longer holds the
 * widgets. bind has to run on the inflated content before any code reads these fields;
 * ClubMembersActivity does this in createLoadedView.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

/**
 * Because T extends ClubMembersActivity, bind and unbind can write the activity's package-private
 * fields directly, and a subclass of the activity can be bound by this same class.
 */
public class ClubMembersActivity$$ViewBinder<T extends ClubMembersActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each call overwrites every field with the widgets found in the given source, so binding a
	 * newly inflated view replaces all earlier references.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, and each castView works on the value just found,
		// so the lookup and cast for one field must stay adjacent.
		View view;
		// findRequiredView throws when the id is absent from source, and the description string
		// names the field in that error; castView reports a widget of the wrong type in the same
		// way. A layout missing any of these ids therefore stops bind instead of leaving a field
		// null.
		view = (View) finder.findRequiredView(source, R.id.recycler_view,
				"field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view,
				"field 'mRecyclerView'");
		// The leader's avatar, name, level text and level icon are bound as a group of four, which
		// ClubMembersActivity.setItemData fills together.
		view = (View) finder.findRequiredView(source, R.id.iv_club_leader,
				"field 'iv_club_leader'");
		target.iv_club_leader = (AvatarView) finder.castView(view, R.id.iv_club_leader,
				"field 'iv_club_leader'");
		view = (View) finder.findRequiredView(source, R.id.tv_club_leader_name,
				"field 'tv_club_leader_name'");
		target.tv_club_leader_name = (TextView) finder.castView(view,
				R.id.tv_club_leader_name, "field 'tv_club_leader_name'");
		view = (View) finder.findRequiredView(source, R.id.tv_club_leader_level,
				"field 'tv_club_leader_level'");
		target.tv_club_leader_level = (TextView) finder.castView(view,
				R.id.tv_club_leader_level, "field 'tv_club_leader_level'");
		view = (View) finder.findRequiredView(source, R.id.iv_club_leader_lv,
				"field 'iv_club_leader_lv'");
		target.iv_club_leader_lv = (ImageView) finder.castView(view,
				R.id.iv_club_leader_lv, "field 'iv_club_leader_lv'");

		// ll_tuanzhang and rl_tuanzhang are the two alternative leader areas. setTuanzhangData and
		// setTuanzhangGray switch between them, making one VISIBLE and the other GONE.
		view = (View) finder.findRequiredView(source, R.id.ll_tuanzhang,
				"field 'll_tuanzhang'");
		target.ll_tuanzhang = (LinearLayout) finder.castView(view, R.id.ll_tuanzhang,
				"field 'll_tuanzhang'");
		view = (View) finder.findRequiredView(source, R.id.rl_tuanzhang,
				"field 'rl_tuanzhang'");
		target.rl_tuanzhang = (RelativeLayout) finder.castView(view,
				R.id.rl_tuanzhang, "field 'rl_tuanzhang'");
		// This description names both the field and the click method, because this single lookup
		// serves both bindings.
		view = (View) finder.findRequiredView(source, R.id.btn_apply_for_tuanzhang,
				"field 'btn_apply_for_tuanzhang' and method 'click'");
		target.btn_apply_for_tuanzhang = (Button) finder.castView(view,
				R.id.btn_apply_for_tuanzhang, "field 'btn_apply_for_tuanzhang'");
		// The listener is attached before view is reassigned by the next lookup. Moving it further
		// down would put it on a different view. DebouncingOnClickListener holds back rapid repeat
		// taps, so a double tap starts one ApplyClubLeaderActivity rather than two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			// doClick runs only once the debounce check lets the tap through. It passes the view
			// on so that click can switch on its id.
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});

		// The first deputy slot uses the same four-widget pattern; setDeputy1 fills it from FTList
		// entry 0 or from the placeholder member.
		view = (View) finder.findRequiredView(source, R.id.iv_club_leader_deputy_01,
				"field 'iv_club_leader_deputy_01'");
		target.iv_club_leader_deputy_01 = (AvatarView) finder.castView(view,
				R.id.iv_club_leader_deputy_01, "field 'iv_club_leader_deputy_01'");
		view = (View) finder.findRequiredView(source, R.id.tv_club_leader_deputy_01_name,
				"field 'tv_club_leader_deputy_01_name'");
		target.tv_club_leader_deputy_01_name = (TextView) finder.castView(view,
				R.id.tv_club_leader_deputy_01_name,
				"field 'tv_club_leader_deputy_01_name'");
		view = (View) finder.findRequiredView(source, R.id.tv_club_leader_deputy_01_level,
				"field 'tv_club_leader_deputy_01_level'");
		target.tv_club_leader_deputy_01_level = (TextView) finder.castView(view,
				R.id.tv_club_leader_deputy_01_level,
				"field 'tv_club_leader_deputy_01_level'");
		view = (View) finder.findRequiredView(source, R.id.iv_club_leader_deputy_01_lv,
				"field 'iv_club_leader_deputy_01_lv'");
		target.iv_club_leader_deputy_01_lv = (ImageView) finder.castView(view,
				R.id.iv_club_leader_deputy_01_lv,
				"field 'iv_club_leader_deputy_01_lv'");

		// Deputy slot two shows a real member only when FTList has at least two entries; otherwise
		// setDeputy2 passes the placeholder.
		view = (View) finder.findRequiredView(source, R.id.iv_club_leader_deputy_02,
				"field 'iv_club_leader_deputy_02'");
		target.iv_club_leader_deputy_02 = (AvatarView) finder.castView(view,
				R.id.iv_club_leader_deputy_02, "field 'iv_club_leader_deputy_02'");
		view = (View) finder.findRequiredView(source, R.id.tv_club_leader_deputy_02_name,
				"field 'tv_club_leader_deputy_02_name'");
		target.tv_club_leader_deputy_02_name = (TextView) finder.castView(view,
				R.id.tv_club_leader_deputy_02_name,
				"field 'tv_club_leader_deputy_02_name'");
		view = (View) finder.findRequiredView(source, R.id.tv_club_leader_deputy_02_level,
				"field 'tv_club_leader_deputy_02_level'");
		target.tv_club_leader_deputy_02_level = (TextView) finder.castView(view,
				R.id.tv_club_leader_deputy_02_level,
				"field 'tv_club_leader_deputy_02_level'");
		view = (View) finder.findRequiredView(source, R.id.iv_club_leader_deputy_02_lv,
				"field 'iv_club_leader_deputy_02_lv'");
		target.iv_club_leader_deputy_02_lv = (ImageView) finder.castView(view,
				R.id.iv_club_leader_deputy_02_lv,
				"field 'iv_club_leader_deputy_02_lv'");

		// The three helper slots come next; setHelper1 to setHelper3 fill them from GSList entries
		// 0 to 2.
		view = (View) finder.findRequiredView(source, R.id.iv_club_leader_helper_01,
				"field 'iv_club_leader_helper_01'");
		target.iv_club_leader_helper_01 = (AvatarView) finder.castView(view,
				R.id.iv_club_leader_helper_01, "field 'iv_club_leader_helper_01'");
		view = (View) finder.findRequiredView(source, R.id.tv_club_leader_helper_01_name,
				"field 'tv_club_leader_helper_01_name'");
		target.tv_club_leader_helper_01_name = (TextView) finder.castView(view,
				R.id.tv_club_leader_helper_01_name,
				"field 'tv_club_leader_helper_01_name'");
		view = (View) finder.findRequiredView(source, R.id.tv_club_leader_helper_01_level,
				"field 'tv_club_leader_helper_01_level'");
		target.tv_club_leader_helper_01_level = (TextView) finder.castView(view,
				R.id.tv_club_leader_helper_01_level,
				"field 'tv_club_leader_helper_01_level'");
		view = (View) finder.findRequiredView(source, R.id.iv_club_leader_helper_01_lv,
				"field 'iv_club_leader_helper_01_lv'");
		target.iv_club_leader_helper_01_lv = (ImageView) finder.castView(view,
				R.id.iv_club_leader_helper_01_lv,
				"field 'iv_club_leader_helper_01_lv'");

		view = (View) finder.findRequiredView(source, R.id.iv_club_leader_helper_02,
				"field 'iv_club_leader_helper_02'");
		target.iv_club_leader_helper_02 = (AvatarView) finder.castView(view,
				R.id.iv_club_leader_helper_02, "field 'iv_club_leader_helper_02'");
		view = (View) finder.findRequiredView(source, R.id.tv_club_leader_helper_02_name,
				"field 'tv_club_leader_helper_02_name'");
		target.tv_club_leader_helper_02_name = (TextView) finder.castView(view,
				R.id.tv_club_leader_helper_02_name,
				"field 'tv_club_leader_helper_02_name'");
		view = (View) finder.findRequiredView(source, R.id.tv_club_leader_helper_02_level,
				"field 'tv_club_leader_helper_02_level'");
		target.tv_club_leader_helper_02_level = (TextView) finder.castView(view,
				R.id.tv_club_leader_helper_02_level,
				"field 'tv_club_leader_helper_02_level'");
		view = (View) finder.findRequiredView(source, R.id.iv_club_leader_helper_02_lv,
				"field 'iv_club_leader_helper_02_lv'");
		target.iv_club_leader_helper_02_lv = (ImageView) finder.castView(view,
				R.id.iv_club_leader_helper_02_lv,
				"field 'iv_club_leader_helper_02_lv'");

		view = (View) finder.findRequiredView(source, R.id.iv_club_leader_helper_03,
				"field 'iv_club_leader_helper_03'");
		target.iv_club_leader_helper_03 = (AvatarView) finder.castView(view,
				R.id.iv_club_leader_helper_03, "field 'iv_club_leader_helper_03'");
		view = (View) finder.findRequiredView(source, R.id.tv_club_leader_helper_03_name,
				"field 'tv_club_leader_helper_03_name'");
		target.tv_club_leader_helper_03_name = (TextView) finder.castView(view,
				R.id.tv_club_leader_helper_03_name,
				"field 'tv_club_leader_helper_03_name'");
		view = (View) finder.findRequiredView(source, R.id.tv_club_leader_helper_03_level,
				"field 'tv_club_leader_helper_03_level'");
		target.tv_club_leader_helper_03_level = (TextView) finder.castView(view,
				R.id.tv_club_leader_helper_03_level,
				"field 'tv_club_leader_helper_03_level'");
		view = (View) finder.findRequiredView(source, R.id.iv_club_leader_helper_03_lv,
				"field 'iv_club_leader_helper_03_lv'");
		target.iv_club_leader_helper_03_lv = (ImageView) finder.castView(view,
				R.id.iv_club_leader_helper_03_lv,
				"field 'iv_club_leader_helper_03_lv'");

		// The toolbar and scroll view are bound last; initToolbar and initView use them after bind
		// returns.
		view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView,
				"field 'scrollView'");
	}

	/**
	 * Sets to null every field that bind assigned. The click listener stays on the button, so
	 * after unbind any activity code that reads these fields gets null.
	 */
	@Override
	public void unbind(T target) {
		target.mRecyclerView = null;
		target.iv_club_leader = null;
		target.tv_club_leader_name = null;
		target.tv_club_leader_level = null;
		target.iv_club_leader_lv = null;
		target.ll_tuanzhang = null;
		target.rl_tuanzhang = null;
		target.btn_apply_for_tuanzhang = null;
		target.iv_club_leader_deputy_01 = null;
		target.tv_club_leader_deputy_01_name = null;
		target.tv_club_leader_deputy_01_level = null;
		target.iv_club_leader_deputy_01_lv = null;
		target.iv_club_leader_deputy_02 = null;
		target.tv_club_leader_deputy_02_name = null;
		target.tv_club_leader_deputy_02_level = null;
		target.iv_club_leader_deputy_02_lv = null;
		target.iv_club_leader_helper_01 = null;
		target.tv_club_leader_helper_01_name = null;
		target.tv_club_leader_helper_01_level = null;
		target.iv_club_leader_helper_01_lv = null;
		target.iv_club_leader_helper_02 = null;
		target.tv_club_leader_helper_02_name = null;
		target.tv_club_leader_helper_02_level = null;
		target.iv_club_leader_helper_02_lv = null;
		target.iv_club_leader_helper_03 = null;
		target.tv_club_leader_helper_03_name = null;
		target.tv_club_leader_helper_03_level = null;
		target.iv_club_leader_helper_03_lv = null;
		target.toolbar = null;
		target.scrollView = null;
	}
}
