/*
 * Downloads the update package in the background, shows its progress in a custom notification and
 * hands the result to AppUpdateManager. onStartCommand prepares the target file, builds the
 * notification and calls startDownload, which runs downloadFile on a new thread. The thread posts
 * the outcome to a main-thread Handler as message 1 for success or 0 for failure. downloadFile
 * pushes percentages to both the notification and the dialog, and it accepts the file only if its
 * package name and signer set match the installed app. On success the handler opens the system
 * installer, turns the notification into an install shortcut and notifies AppUpdateManager.
 */
package com.pelletia.maomeng.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.evlavio.base.utils.PrefsUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.utils.DownloadFileHelper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateService extends Service {
	
	/**
	 * Every notify call uses this one id, so each update replaces the same notification instead of
	 * adding another.
	 */
	private final int notificationId = 110;
	/**
	 * Content of the notification; text and bar changes made here appear when the notification is
	 * posted again.
	 */
	RemoteViews remoteViews;
	private NotificationManager notificationManager;
	private Notification.Builder notificationBuilder;
	private Notification notification;
	private Handler handler;
	private PendingIntent contentPendingIntent;
	private Intent homeIntent;
	private String appName;

	/*
	 * 文件下载方法
	 */
	public long downloadFile(String url, String fileName) throws Exception {
		URL url1 = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);

		// Returns -1 when the server sends no length; progress reporting below is then skipped,
		// because total2 <= total never holds after a positive read.
		long total = connection.getContentLength(); // 获取到文件的大小
		if (connection.getResponseCode() == 404) {
			throw new Exception("fail!");
		}
		InputStream input = connection.getInputStream();
		// Overwrites any earlier file at the path rather than appending to it.
		OutputStream output = new FileOutputStream(fileName, false);
		byte[] buffer = new byte[1024];
		int len;
		long total2 = 0;
		int flag = 1;
		while ((len = input.read(buffer)) != -1) {
			output.write(buffer, 0, len);
			total2 += len;
			// flag counts reads, so progress is reported once every 500 reads of up to 1024 bytes,
			// which is at most about 500 KB between updates.
			flag++;
			if (total2 <= total && flag > 500) {
				flag = 1;

				// Integer percentage; for example 3,000,000 of 6,000,000 bytes gives 50.
				long percent = (100 * total2) / total;
				remoteViews.setTextViewText(R.id.notificationPercent, (percent + "%"));
				AppUpdateManager.getInstance().updateProgress(percent);
				// 更新通知栏进度条
				remoteViews.setProgressBar(R.id.notificationProgress, 100, (int) percent, false);
				notificationManager.notify(notificationId, notification);
			}
		}
		connection.disconnect();
		input.close();
		output.close();
		// Runs after the streams are closed so the package manager parses the finished file.
		if (!isSignedLikeInstalledApp(fileName)) {
			throw new Exception("fail!");
		}
		return total2;
	}

	/**
	 * True only when the archive parses, has signatures, carries this app's package name, and has
	 * a signature set equal to the installed app's; comparing sets makes order irrelevant.
	 */
	private boolean isSignedLikeInstalledApp(String archivePath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			// A missing installed package counts as a mismatch.
			return false;
		}
	}

	public void startDownload() {
		// A no-argument Handler binds to the calling thread's looper; startDownload is called from
		// onStartCommand on the main thread, so messages are handled there.
		handler = new Handler() {
			// 通过handler处理不同情况
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					// Failure keeps the home-screen tap action, blanks the percent and lets
					// AppUpdateManager show its toast and schedule closing the activity.
					case 0:
						notificationBuilder.setContentIntent(contentPendingIntent);
						remoteViews.setTextViewText(R.id.notificationTitle, "下载失败");
						remoteViews.setTextViewText(R.id.notificationPercent, "");
						AppUpdateManager.getInstance().onDownloadFailed();
						remoteViews.setProgressBar(R.id.notificationProgress, 0, 0, false);
						notificationManager.notify(notificationId, notificationBuilder.getNotification());
						break;
					case 1:
						// Success starts the installer at once, then points the notification's tap
						// action at the same install intent so the user can open it again.
						Uri uri = Uri.fromFile(DownloadFileHelper.downloadFile);
						Intent install = new Intent(Intent.ACTION_VIEW);
						install.setDataAndType(uri, "application/vnd.android.package-archive");
						install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(install); // 直接打开安装界面
						
						final Intent intent = new Intent(Intent.ACTION_VIEW);
						Uri uri1 = Uri.fromFile(DownloadFileHelper.downloadFile);
						intent.setDataAndType(uri1, "application/vnd.android.package-archive");
						contentPendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);
						notificationBuilder.setContentIntent(contentPendingIntent);
						remoteViews.setTextViewText(R.id.notificationTitle, "下载成功，点击安装");
						remoteViews.setTextViewText(R.id.notificationPercent, "");
						remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
						AppUpdateManager.getInstance().onDownloadComplete();
						notificationManager.notify(notificationId, notificationBuilder.getNotification());
						
						stopService(homeIntent);
						break;
					default:
						stopService(homeIntent);
						break;
				}
			}
		};

		// One Message serves both outcomes, and only one branch sends it.
		final Message message = new Message();
		// 开启线程去下载
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Reads the URL that AppUpdateManager.startUpdateService stored under the same
					// key.
					String url = PrefsUtils.getString3(getApplicationContext(), "Version_url");
					long downloadSize = downloadFile(url, DownloadFileHelper.downloadFile.toString());
					// A zero-byte result sends no message, so neither the success nor the failure
					// handling runs.
					if (downloadSize > 0) {
						message.what = 1;
						handler.sendMessage(message); // 下载结束，通过handler处理下载完成之后的事件
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception from downloadFile, including the 404 and the signature
					// mismatch, ends up here.
					message.what = 0; // 下载出现异常，提示用户下载失败
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	public void initNotification() {
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new Notification.Builder(this.getBaseContext());
		notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);// 小图标
		notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), android.R.drawable.stat_sys_download));// 大图标
		remoteViews = new RemoteViews(this.getPackageName(), R.layout.notification_item);
		remoteViews.setTextViewText(R.id.notificationTitle, "正在下载");
		remoteViews.setTextViewText(R.id.notificationPercent, "0%");
		remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
		notificationBuilder.setContent(remoteViews);

		// The default tap action reopens HomeActivity; FLAG_ACTIVITY_SINGLE_TOP reuses it when it
		// is already on top.
		homeIntent = new Intent(this, HomeActivity.class);
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		contentPendingIntent = PendingIntent.getActivity(this, 0, homeIntent, 0);
		notificationBuilder.setContentIntent(contentPendingIntent);// 点击后的意图
		// Kept so downloadFile can post it again with updated remote views.
		notification = notificationBuilder.getNotification();
		notificationManager.notify(notificationId, notification);

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Restarts without an intent, and starts without the app_name extra, get only the default
		// handling.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		if (!intent.hasExtra("app_name")) {
			return super.onStartCommand(intent, flags, startId);
		}
		appName = intent.getStringExtra("app_name");
		// Prepares the target file before downloadFile and the install steps read
		// DownloadFileHelper.downloadFile.
		DownloadFileHelper.prepareDownloadFile(appName);
		initNotification();
		startDownload();
		return super.onStartCommand(intent, flags, startId);
	}
	
}
