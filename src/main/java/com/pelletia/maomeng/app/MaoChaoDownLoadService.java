/*
 * Downloads an app package in the background and shows its progress in a status-bar notification.
 * Each start reads the URL from the start intent, rebuilds the notification with a progress bar,
 * and runs download on a new thread that writes maochao.apk under maomengCache on external
 * storage. The worker thread never touches views; it posts codes to a handler on the thread that
 * created the service. That handler updates notification 0 and, on success, adds an install action
 * and opens the package installer. The fields set in onStart are shared with that handler, so they
 * must be set before the thread starts.
 */
package com.pelletia.maomeng.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.pelletia.maomeng.ui.view.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class MaoChaoDownLoadService extends Service {
	NotificationManager notificationManager;
	Notification notification;
	Intent	homeIntent;
	PendingIntent pendingIntent;
	/**
	 * Empty when the service is started with a null intent; the URL then fails to parse and the
	 * handler shows the failure toast.
	 */
	String downloadUrl;
	private String storagePath;
	File apkFile;
	/**
	 * Created with the service, so it handles messages on the thread that constructed the service.
	 */
	Handler handler = new DownloadHandler(this);

	// what: 2 = progress (arg1 = percent), 3 = finished, -1 = failed
	static class DownloadHandler extends Handler{
		/**
		 * Holds the service only weakly, so queued messages do not keep it reachable; once it is
		 * collected, handleMessage drops every message.
		 */
		DownloadHandler(MaoChaoDownLoadService service){
			mOuter = new WeakReference<MaoChaoDownLoadService>(service);
		}
		private WeakReference<MaoChaoDownLoadService> mOuter ;
		@Override
		public void handleMessage(Message msg) {
			MaoChaoDownLoadService service = mOuter.get();
			if (service == null) {
				return;
			}
			switch (msg.what) {
				// Each update rewrites the text and the bar of the same notification id, so it
				// replaces the previous one. For example, 30 fills 30 of the 100 steps.
				case 2:
					int percent = msg.arg1;
					service.notification.contentView.setTextViewText(2131493658,
							"当前已下载" + percent + "%");
					service.notification.contentView.setProgressBar(2131493655, 100, percent, false);
					service.notificationManager.notify(0,
							service.notification);
					break;
				case 3:
					service.notification.contentView.setTextViewText(
							2131493654, "下载成功");
					// This home intent is overwritten by the install intent that
					// setLatestEventInfo sets just below.
					service.notification.contentIntent = service.pendingIntent;
					service.notification.defaults = Notification.DEFAULT_SOUND;
					Intent intent2 = new Intent(Intent.ACTION_VIEW);
					intent2.setDataAndType(Uri.fromFile(service.apkFile),
							"application/vnd.android.package-archive");
					PendingIntent pendingIntent2 = PendingIntent.getActivity(
							service, 0, intent2, 134217728);
					service.notification
							.setLatestEventInfo(service,
									"下载成功", "下载完成,点击安装猫潮到桌面",
									pendingIntent2);
					service.notificationManager.notify(0, service.notification);
					// The installer is also opened at once; NEW_TASK is needed because a service
					// has no activity task to start into.
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.fromFile(service.apkFile),
							"application/vnd.android.package-archive");
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					service.startActivity(i);
					break;
				// Only a toast is shown; the notification stays at its last progress.
				case -1:
					Toast.makeText(service, "无法下载", Toast.LENGTH_SHORT).show();
					break;
			}
		}
	}
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * Runs on every start request, so a repeated start rebuilds the notification and launches
	 * another thread that writes the same file.
	 */
	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		if (intent != null){
			downloadUrl = intent.getStringExtra("downloadUrl");
		}else{
			downloadUrl = "";
		}
		storagePath = getStoragePath();
		apkFile = new File(storagePath+"/maomengCache", "maochao.apk");
		notification.icon = 2130838086;
		homeIntent = new Intent(this, HomeActivity.class);
		pendingIntent = PendingIntent.getActivity(this, 0,
				homeIntent, 134217728);
		notification.contentView = new RemoteViews(getPackageName(),
				2130968742);
		notification.contentView.setProgressBar(2131493655, 100, 0, false);
		notification.contentIntent = pendingIntent;
		// Build.VERSION.SDK holds the API level as a string; from Lollipop on, two text views are
		// forced to black.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.LOLLIPOP) {
			notification.contentView.setTextColor(2131493656, Color.BLACK);
			notification.contentView.setTextColor(2131493657, Color.BLACK);
		}
		// Any exception from download, including a wrapped 404 or a bad URL, becomes code -1; a
		// normal return becomes code 3.
		new Thread(new Runnable() {
			public void run() {
				try {
					download(MaoChaoDownLoadService.this.downloadUrl, MaoChaoDownLoadService.this.apkFile);
					handler.sendEmptyMessage(3);
				} catch (Exception e) {
					handler.sendEmptyMessage(-1);
				}
			}
		}).start();
	}

	public long download(String downloadUrl, File saveFile) throws IOException {
		long l = 0L;
		HttpURLConnection httpConnection  = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(downloadUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(20000);
			int updateTotalSize = httpConnection.getContentLength();
			if (httpConnection.getResponseCode() == 404) {
				throw new Exception("conection net 404！");
			}
			is = httpConnection.getInputStream();
			fos = new FileOutputStream(saveFile);
			byte buffer2[] = new byte[1024];
			int count = 0;
			int temp = 0;
			while ((temp = is.read(buffer2)) != -1) {
				fos.write(buffer2, 0, temp);
				l += temp;
				// Share of bytes so far out of the reported length: 512000 of 1024000 gives 50.
				int progress = (int) (l * 100L / updateTotalSize);
				// report progress in steps of 10 percent
				if (count == 0 || progress - 10 > count) {
					// The first chunk always reports 10. After that, count moves up one step per
					// chunk only when progress exceeds it by more than 10. For example, progress
					// 21 lifts count from 10 to 20. While progress stays within 100, the reported
					// value never goes past 90.
					count += 10;
					Message m = handler.obtainMessage();
					m.what = 2;
					m.arg1 = count;
					handler.sendMessage(m);
				}
			}
		} catch (Exception ex) {
			// 交给调用方发 -1（无法下载），不再当作下载成功
			throw new IOException(ex);
		} finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
		return l;
	}

	/**
	 * Gives the external storage root when it is mounted, otherwise an empty string, which puts
	 * apkFile under the filesystem root.
	 */
	public String getStoragePath() {
		File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir == null ? "" : sdDir.toString();
	}
}
