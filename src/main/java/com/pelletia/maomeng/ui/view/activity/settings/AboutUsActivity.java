/*
 * Shows the installed app version on an about screen and offers two actions: checking the server
 * for a newer version, and opening the app's page in a store app. onCreate binds the views, sets
 * up the toolbar, writes the version label and adds ripple backgrounds. A tap on the update row
 * sends a checkUpdate request. When a NetEvent carrying a VesionRes arrives, onEventMainThread
 * passes it to handleData, which either reports that the app is current or shows an upgrade
 * dialog. Confirming the dialog saves the download URL in preferences and starts UpdateService.
 */
package com.pelletia.maomeng.ui.view.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.app.UpdateService;
import com.pelletia.maomeng.domain.bean.Version;
import com.pelletia.maomeng.domain.response.VesionRes;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.List;

public class AboutUsActivity extends BaseActivity {
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.tv_version)
	TextView tv_version;
	@Bind(R.id.txt_update_state)
	TextView txt_update_state;
	@Bind(R.id.rel_update)
	RelativeLayout rel_update;
	@Bind(R.id.rel_rp)
	RelativeLayout rel_rp;


	/**
	 * The page name is set in the constructor, so it is in place before any lifecycle callback
	 * runs.
	 */
	public AboutUsActivity() {
		this.pageName = "关于我们";
	}

	/**
	 * No extras are passed; the screen reads its version locally and fetches update data only when
	 * asked.
	 */
	public static void gotoAboutUsActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, AboutUsActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 获取版本信息
	 */
	private void initData() {
		// If the version name cannot be read, tv_version keeps the text the layout gave it.
		try {
			String versionName = DeviceUtils.getVersionName(this);
			tv_version.setText("V " + versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initToolbar() {
		setSupportActionBar(toolbar);
		// getSupportActionBar is non-null here because the line above has just installed the
		// toolbar. Turning the title off keeps the activity label off the toolbar.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setNavigationIcon(com.pelletia.maomeng.R.drawable.fanhui);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The back icon closes the screen in the same way as the system back key.
				finish();
			}
		});
	}

	private void checkVersion() {
		String versionName = "";
		// If the lookup fails, versionName stays the empty string and the request is still sent
		// with it.
		try {
			versionName = DeviceUtils.getVersionName(this);
		} catch (Exception e) {
			// 未获取到当前版本，默认为异常
			LogUtils.logException(e);
		}

		// Nothing is returned here; the answer arrives later as a NetEvent and is handled in
		// onEventMainThread.
		ApiClient.getInstance(this).checkUpdate(AboutUsActivity.class, versionName);
	}

	/**
	 * 更新版本信息
	 */
	private void showDialogView(final Version version) {
		// A forced update gives a dialog that back presses and outside touches cannot dismiss, and
		// it has no cancel button, so the only way out is to confirm and start the download.
		// Otherwise the dialog has a cancel button and can be dismissed.
		if (Version.isFourceUpdate(version.getIsFource())) {
			new MaterialDialog.Builder(this)
					.title("版本升级")
					.content(version.getUpdateDesc())
					.cancelable(false)
					.positiveText("确定")
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							openService(version);
							dialog.dismiss();
						}
					}).build().show();
		} else {
			new MaterialDialog.Builder(this)
					.title("版本升级")
					.content(version.getUpdateDesc())
					.negativeText("取消")
					.cancelable(true).positiveText("确定")
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							openService(version);
							dialog.dismiss();
						}
					}).build().show();
		}

	}

	private void openService(Version version) {
		// The download URL goes into preferences under "Version_url" rather than into the intent,
		// and only the app name travels as an extra, so this key and the one the service reads
		// must stay the same.
		PrefsUtils.putString(getBaseContext(), "Version_url",
				version.getDownloadUrl());
		Intent intent = new Intent(this, UpdateService.class);
		intent.putExtra("app_name", getResources().getString(R.string.app_name));
		startService(intent);
	}

	@OnClick({R.id.rel_update, R.id.rel_rp})
	public void click(View view) {
		// Both rows reach this method through the binder, and the view id chooses the action.
		switch (view.getId()) {
			case R.id.rel_update:
				checkVersion();
				break;
			case R.id.rel_rp:
				try {
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					// NEW_TASK opens the store page in its own task, separate from this app's back
					// stack.
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					startActivity(goToMarket);
				} catch (Exception e){
					LogUtils.logException(e);
				}
				break;
		}
	}

	public void handleData(NetEvent event) {
		new ResponseDispatcher() {
			@Override
			public void onResSuccess(Object result, Class<? extends NetResponseType> clazz) {
				VesionRes vesionRes = (VesionRes) result;
				// A non-success code gets the same "no new version" toast as a network error.
				if (vesionRes.getCode() == NetResponseType.SUCCESS) {
					List<Version> versionsList = vesionRes.getData();

					// A null or empty list means there is no newer version, and the update row
					// says so. Otherwise only the first entry is offered.
					if (versionsList == null || versionsList.size() == 0) {
						txt_update_state.setText("当前已经是最新版本");
					} else {
						Version version = versionsList.get(0);
						showDialogView(version);
					}
				} else {
					ToastUtils.showLong("暂无最新版本~M~");
				}
			}

			@Override
			public void onResError(Context context, String errorMessage, Class<? extends NetResponseType> clazz) {
				ToastUtils.showLong("暂无最新版本~M~");
			}
		}.dataSeparate(this, event);
	}


	@Override
	public void onEventMainThread(NetEvent event) {
		super.onEventMainThread(event);
		// Events without a response type are skipped, and only events whose bean class is
		// VesionRes reach handleData; other responses pass through untouched.
		if (event.getResponseType() != null) {
			if (event.getBeanClass() == VesionRes.class) {
				handleData(event);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		ButterKnife.bind(this);
		initToolbar();
		initData();
		// This must run after ButterKnife.bind, because the two rows are null until then.
		RippleUtil.setRippleBackground(rel_update, rel_rp);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The same page name string is used in onPause, so each analytics page start is paired
		// with its end.
		MobclickAgent.onPageStart("AboutUsActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutUsActivity");
		MobclickAgent.onPause(this);
	}

}
