/*
 * Drives the update dialogs shown to the user and passes download events from the update service
 * back into them. showUpdateDialog offers the update, and confirming stores the download URL in
 * preferences and starts UpdateService. The service reports back through the shared instance via
 * updateProgress, onDownloadComplete and onDownloadFailed. Only the forced path opens the
 * non-cancelable progress dialog, which keeps the bar and hosting activity in fields. Callbacks
 * that arrive without that dialog only show their toast, because the dialog fields are checked for
 * null and showing first.
 */
package com.pelletia.maomeng.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Version;
import com.pelletia.maomeng.utils.DownloadFileHelper;

public class AppUpdateManager {
	
	private ProgressBar progressBar;
	private MaterialDialog updateDialog;
	private MaterialDialog downloadDialog;
	/**
	 * Created lazily by getInstance without locking; UpdateService and the UI both reach the same
	 * dialog and activity fields through it.
	 */
	private static AppUpdateManager instance;
	
	/**
	 * Set only by showDownloadProgress; while it is null, onDownloadFailed closes nothing and
	 * installApk does nothing.
	 */
	private Activity activity;
	
	/**
	 * 获取单例
	 * @return
	 */
	public static AppUpdateManager getInstance() {
		if (instance == null) {
			instance = new AppUpdateManager();
		}
		return instance;
	}

	/**
	 * 显示软件更新提示框。
	 * @param version 版本信息
	 * @param activity Activity
	 * @param listener 取消监听
	 */
	public void showUpdateDialog(final Version version, final Activity activity, final UpdateCancelListener listener) {
		// The server flag picks the dialog: forced updates can't be dismissed and move straight to
		// the progress dialog, optional ones can be cancelled and report dismissal to the
		// listener.
		if (Version.isFourceUpdate(version.getIsFource())) {
			// 强制更新
			updateDialog = new MaterialDialog.Builder(activity)
					.title("版本升级 V" + version.getAppVersion())
					.content(version.getUpdateDesc())
					.cancelable(false)
					.positiveText("确定")
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							// startUpdateService saves the URL to preferences before the service
							// starts, and the service reads it back on its own thread.
							startUpdateService(activity, version);
							dialog.dismiss();
							// This sets downloadDialog and progressBar; without it updateProgress
							// and onDownloadComplete find null fields and skip the dialog updates.
							showDownloadProgress(activity, version.getAppVersion());
							ToastUtils.showLong("正在升级中，请稍候...");
						}
					})
					.build();
			updateDialog.show();
		} else {
			// 非强制更新
			updateDialog = new MaterialDialog.Builder(activity)
					.title("版本升级 V" + version.getAppVersion())
					.content(version.getUpdateDesc())
					.negativeText("取消")
					.cancelable(true)
					.positiveText("确定")
					.dismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// Runs on every dismissal, including the dismiss after the positive
							// button, so the listener also hears onNegative when the user chose to
							// update.
							if (listener != null) {
								listener.onNegative();
							}
						}
					})
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							startUpdateService(activity, version);
							dialog.dismiss();
						}
					})
					.build();
			updateDialog.show();
		}
	}
	
	/**
	 * 更新下载进度
	 * @param percent
	 */
	public void updateProgress(long percent) {
		// Receives a value from 0 to 100 from the service's download thread and ignores it unless
		// the progress dialog exists and is showing.
		if (downloadDialog != null && progressBar != null && downloadDialog.isShowing()) {
			progressBar.setProgress((int) percent);
		}
	}
	
	/**
	 * 开始升级服务
	 * @param context
	 */
	private void startUpdateService(Context context, Version version) {
		// The URL travels through preferences rather than the intent; UpdateService reads it back
		// under the same key.
		PrefsUtils.putString(context, "Version_url", version.getDownloadUrl());
		Intent updateIntent = new Intent(context, UpdateService.class);
		// UpdateService ignores start intents that lack this extra.
		updateIntent.putExtra("app_name", context.getResources().getString(R.string.app_name));
		context.startService(updateIntent);
	}
	
	/**
	 * 显示下载进度条
	 * 
	 * @param activity
	 */
	public void showDownloadProgress(final Activity activity, String version) {
		this.activity = activity;
		// autoDismiss(false) keeps the dialog open when a button is pressed, so it can later
		// switch to the install action; its one button finishes the activity.
		downloadDialog = new MaterialDialog.Builder(activity)
				.customView(R.layout.view_progressbar, false)
				.title("正在为您升级到最新版本 V" + version)
				.cancelable(false)
				.autoDismiss(false)
				.positiveText("退出猫盟")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						activity.finish();
					}
				})
				.build();
		// The bar is found once in the custom layout and kept for later progress updates.
		progressBar = (ProgressBar) downloadDialog.findViewById(R.id.pb_progressbar);
		downloadDialog.show();
	}
	
	/**
	 * 下载成功
	 */
	public void onDownloadComplete() {
		if (downloadDialog != null && progressBar != null && downloadDialog.isShowing()) {
			progressBar.setProgress(100);
			// No negative text was set at build time, so the negative action button is made
			// visible here and reused as the install button with its own click handler.
			MDButton negativeButton = downloadDialog.getActionButton(DialogAction.NEGATIVE);
			negativeButton.setText("点击安装");
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					installApk();
				}
			});
			downloadDialog.setTitle("最新版本下载成功，请愉快安装！");
		}
		// The toast appears even when no progress dialog is open, as on the optional update path.
		ToastUtils.showLong("下载成功，等待安装中...");
	}
	
	/**
	 * 下载失败
	 */
	public void onDownloadFailed() {
		ToastUtils.showLong("下载失败\n请注意存储空间权限是否打开\n3秒之后退出App...");
		// Waits 3000 ms so the toast can be read before the stored activity is finished.
		BaseApplication.getUiHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (activity != null) {
					activity.finish();
				}
			}
		}, 3000);
	}
	
	private void installApk() {
		if (activity != null) {
			// Uses the same file path that UpdateService wrote the download to.
			Uri uri = Uri.fromFile(DownloadFileHelper.downloadFile);
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(uri, "application/vnd.android.package-archive");
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(install);// 打开安装界面
		}
	}
	
	/**
	 * 升级取消监听
	 */
	public interface UpdateCancelListener {
		/**
		 * Called whenever the optional update dialog is dismissed.
		 */
		public void onNegative();
	}
	
}
