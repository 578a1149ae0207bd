/*
 * Background service that downloads an APK and shows progress in a custom notification. onStart
 * reads the "downloadUrl" extra, builds the notification and starts updateThread. That thread
 * calls downloadFile, which writes the body to <external storage>/maomengCache/maochao.apk and
 * posts progress messages. The thread then posts a success or failure message. The handler,
 * created on the thread that builds the service, applies each message to the one shared
 * notification.
 */
package com.pelletia.maomeng.util;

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

import com.pelletia.maomeng.MainActivity;
import com.pelletia.maomeng.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MaoChaoDownLoadService extends Service {

	/**
	 * Posted once after downloadFile returns a positive byte count; the handler then switches the
	 * notification to tap-to-install.
	 */
	private static final int DOWNLOAD_SUCCESS = 1;

	/**
	 * Progress message; arg1 carries the percentage to show.
	 */
	private static final int DOWNLOAD_COMPLETE = 2;

	private static final int DOWNLOAD_FALL = 3;

	private Intent updateIntent;

	/**
	 * Every notify call uses this id, so each update replaces the same notification.
	 */
	private static final int NOTIFICATION_ID = 123;

	private PendingIntent updatePendingIntent;

	private Notification updateNotification;

	private NotificationManager updateNotificationManager;

	/**
	 * Target APK file. If external storage is not mounted, getSDPath returns null and string
	 * concatenation yields the relative path "null/maomengCache".
	 */
	private File updateFile;

	private String sdPath;

	private String downloadUrl;

	/**
	 * Started-only service; returning null means clients cannot bind to it.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		updateNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		updateNotification = new Notification();
		if (null != intent)
		{
			downloadUrl = intent.getStringExtra("downloadUrl");
		} else
		{
			downloadUrl = "";
		}

		sdPath = this.getSDPath();
		updateFile = new File(sdPath + "/maomengCache", "maochao.apk");
		updateNotification.icon = R.drawable.maochao_icon;
		updateIntent = new Intent(this, MainActivity.class);
		updatePendingIntent = PendingIntent.getActivity(this, 0, updateIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		updateNotification.contentView = new RemoteViews(getPackageName(),R.layout.dowon_progressbadmaochao); 
		updateNotification.contentView.setProgressBar(R.id.progressBar1, 100,0, false); 
		updateNotification.contentIntent = updatePendingIntent;
		// Build.VERSION.SDK is a string and is parsed here. On API 21 and above, both text views
		// in the custom layout are set to black.
		if(Integer.parseInt(Build.VERSION.SDK)>=Build.VERSION_CODES.LOLLIPOP)
		{
			
			updateNotification.contentView.setTextColor(R.id.down_text,Color.BLACK); 
			updateNotification.contentView.setTextColor(R.id.percent,Color.BLACK);
		}
		new Thread(new updateThread()).start();
	}

	class updateThread implements Runnable {
		/**
		 * The message is taken when the Runnable is built and used exactly once: either for
		 * success or for failure.
		 */
		Message msg = handler.obtainMessage();

		public void run() {

			try {

				// Creates the parent folder and an empty file if needed. An existing file is
				// overwritten later when downloadFile opens its FileOutputStream.
				if (!updateFile.exists()) {

					updateFile.getParentFile().mkdirs();
					updateFile.createNewFile();
				}
				// A download that writes zero bytes posts nothing, so the notification stays at
				// its last progress value.
				if (downloadFile(downloadUrl, updateFile) > 0) {

					msg.what = DOWNLOAD_SUCCESS;
					handler.sendMessage(msg);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				msg.what = DOWNLOAD_FALL;
				handler.sendMessage(msg);
			}

		}
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the service, so all
	 * notification updates run on that thread rather than on the download thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {

				case DOWNLOAD_SUCCESS:

					// Tapping the notification now opens an ACTION_VIEW intent for the file with
					// the APK MIME type, replacing the earlier content intent that opened
					// MainActivity.
					Uri uri = Uri.fromFile(updateFile);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri,"application/vnd.android.package-archive");
					updatePendingIntent = PendingIntent.getActivity(MaoChaoDownLoadService.this, 0, intent, 0);
					updateNotification.defaults = Notification.DEFAULT_SOUND;
					updateNotification.contentIntent = updatePendingIntent; 
					updateNotification.contentView.setTextViewText(R.id.percent, "100%");
					updateNotification.contentView.setTextViewText(R.id.down_text, "下载成功,点击安装。");
					
					updateNotification.contentView.setProgressBar(R.id.progressBar1, 100,100, false);
					updateNotificationManager.notify(NOTIFICATION_ID,updateNotification);
					stopService(updateIntent);

					break;

				case DOWNLOAD_COMPLETE:

					System.out.println(msg.arg1);
					updateNotification.contentView.setProgressBar(R.id.progressBar1, 100,msg.arg1, false);
					updateNotification.contentView.setTextViewText(R.id.percent, msg.arg1+ "%");
					updateNotificationManager.notify(NOTIFICATION_ID,updateNotification);

					break;

				case DOWNLOAD_FALL:

					updateNotification.contentView.setTextViewText(R.id.down_text,"下载失败");
					updateNotificationManager.notify(NOTIFICATION_ID,updateNotification);
					stopService(updateIntent);

					break;

				default:

					stopService(updateIntent);
					break;			
			}

		}

	};

	/**
	 * Streams the URL body into saveFile and returns the number of bytes written. Connect and read
	 * timeouts are 10 and 20 seconds. A 404 response is turned into an exception here; any
	 * exception is rethrown to updateThread, which reports DOWNLOAD_FALL.
	 */
	public long  downloadFile(String downloadUrl,File saveFile)throws Exception 
	{
		int downloadCount =0; 
		int currentSize = 0;
		long totalSize =0;
		HttpURLConnection httpConnection = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(downloadUrl);  
			httpConnection = (HttpURLConnection)url.openConnection();
			httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
			if (currentSize > 0)
			{
				httpConnection.setRequestProperty("RANGE","bytes="+currentSize+"-");  
			}   
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(20000);
			int updateTotalSize = httpConnection.getContentLength(); 
			if (httpConnection.getResponseCode() == 404)
			{
				throw new Exception("conection net 404！");
			}  
			is = httpConnection.getInputStream();   
			fos = new FileOutputStream(saveFile);

			byte[] buffer = new byte[1024];   
			int byteRead = 0;   
			while((byteRead = is.read(buffer)) != -1)
			{   
				fos.write(buffer, 0, byteRead); 
				totalSize += byteRead; 
				// The first chunk always reports 10. After that, a new step of 10 is sent only
				// when the real percentage exceeds the last reported value by more than 10, and at
				// most one step per chunk. With a 10000-byte body, for example, 20 is reported
				// once tmp reaches 21. If the server sends no length, getContentLength returns -1,
				// tmp is negative, and only the first step is sent.
				int tmp=(int)((totalSize*100)/updateTotalSize);
				// report progress in steps of 10%
				if((0==downloadCount) ||((tmp-10)>downloadCount)) 
				{   
					downloadCount +=10;
					Message msg = handler.obtainMessage();
					msg.what = DOWNLOAD_COMPLETE;
					msg.arg1 = downloadCount;
					handler.sendMessage(msg);
				}    
			}   
		} 
		catch (Exception ex) 
		{  
			ex.printStackTrace();   
			throw ex;
		} 
		finally 
		{
			// Cleanup runs on both success and failure: the connection is disconnected first, then
			// the input stream and file stream are closed.
			if (httpConnection != null)
			{
				httpConnection.disconnect();
			}
			if (is != null)  
			{   
				is.close();   
			}   
			if (fos != null)
			{   
				fos.close();   
			} 
		}

		return totalSize;  
	} 

	/**
	 * Returns the external storage root as a string, or null when the state is not MEDIA_MOUNTED.
	 */
	public String getSDPath()
	{ 
		File sdDir = null;  
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist)
		{   
			sdDir = Environment.getExternalStorageDirectory();
		}   
		return sdDir == null ? null : sdDir.toString(); 
	}
}
