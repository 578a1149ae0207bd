/*
 * Binds the login screen's views to LoginActivity. bind looks up each required view id in the
 * source, casts it to its field type and stores it on the target. It also gives every clickable
 * view a debouncing listener that forwards to target.click, so a single method handles all of
 * these taps and tells them apart by view id. unbind clears the stored view fields again.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.CustomEditText;
import com.pelletia.maomeng.ui.weidgt.ResizeLinearLayout;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. Each result is cast to the exact field type before
		// it is assigned.
		View view;
		// findRequiredView fails when the id is missing from the source, and the description
		// string names the field in the error. castView then checks that the view can be cast to
		// the field's type.
		view = finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'mUserName'"), R.id.user_name, "field 'mUserName'");
		target.mUserName = (CustomEditText) view;
		view = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'mPassword'"), R.id.password, "field 'mPassword'");
		target.mPassword = (CustomEditText) view;
		view = finder.castView((View) finder.findRequiredView(source, R.id.btn_login, "field 'mLogin' and method 'click'"), R.id.btn_login, "field 'mLogin'");
		target.mLogin = (Button) view;
		// The ButterKnife debouncing listener drops clicks that arrive in quick succession, so one
		// tap reaches click only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		view = finder.castView((View) finder.findRequiredView(source, R.id.login_tv_forgetpwd, "field 'login_tv_forgetpwd' and method 'click'"), R.id.login_tv_forgetpwd, "field 'login_tv_forgetpwd'");
		target.login_tv_forgetpwd = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		view = finder.castView((View) finder.findRequiredView(source, R.id.see_pw, "field 'see_pw' and method 'click'"), R.id.see_pw, "field 'see_pw'");
		target.see_pw = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		view = finder.castView((View) finder.findRequiredView(source, R.id.login_form, "field 'Login_Form'"), R.id.login_form, "field 'Login_Form'");
		target.Login_Form = (ScrollView) view;
		view = finder.castView((View) finder.findRequiredView(source, R.id.linear_layout_bottom, "field 'linear_layout_bottom'"), R.id.linear_layout_bottom, "field 'linear_layout_bottom'");
		target.linear_layout_bottom = (ResizeLinearLayout) view;
		view = finder.castView((View) finder.findRequiredView(source, R.id.logo, "field 'logo'"), R.id.logo, "field 'logo'");
		target.logo = (ImageView) view;
		view = finder.castView((View) finder.findRequiredView(source, R.id.tv_areanumber, "field 'tvAreaNumber' and method 'click'"), R.id.tv_areanumber, "field 'tvAreaNumber'");
		target.tvAreaNumber = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		// Register, Weibo, WeChat and QQ are only click targets, so no field is set for them. They
		// still go to the same click method.
		view = finder.findRequiredView(source, R.id.login_tv_regist, "method 'click'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		view = finder.findRequiredView(source, R.id.img_weibo, "method 'click'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		view = finder.findRequiredView(source, R.id.img_weixin, "method 'click'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		view = finder.findRequiredView(source, R.id.img_qq, "method 'click'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mUserName = null;
		target.mPassword = null;
		target.mLogin = null;
		target.login_tv_forgetpwd = null;
		target.see_pw = null;
		target.Login_Form = null;
		target.linear_layout_bottom = null;
		target.logo = null;
		target.tvAreaNumber = null;
	}

}
