/*
 * Downloads an APK from the URL in the starting intent into a fixed file on external storage and
 * shows progress in a custom-layout notification. onStart builds the notification and starts an
 * updateThread worker, which calls downloadFile to stream the body to disk while it posts percent
 * messages to the handler. The worker then posts one success or failure message. The handler runs
 * on the thread that created the service and is the only code that touches the notification. On
 * success the tap action becomes an install intent for the saved file, and on success or failure
 * the handler calls stopService.
 */
package com.pelletia.maomeng;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新版本服务类
 * @ClassName: DownLoadService
 *
 */
public class DownLoadService extends Service {
   
    /**
     * Message codes for the handler: DOWNLOAD_COMPLETE is sent once per progress step with the
     * percent in arg1, while DOWNLOAD_SUCCESS and DOWNLOAD_FALL end the download.
     */
    private static final int DOWNLOAD_SUCCESS = 1;
    private static final int DOWNLOAD_COMPLETE = 2;
    private static final int DOWNLOAD_FALL = 3;
    /**
     * A single fixed ID, so every notify call replaces the same notification instead of stacking
     * new ones.
     */
    private static final int NOTIFICATION_ID = 123;

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    
    private Notification updateNotification; 
    private Intent updateIntent; 
    private PendingIntent updatePendingIntent; 
    private NotificationManager updateNotificationManager;
    private File updateFile;
    private String sdPath;//获得SDcard根目录
    private String downloadUrl;
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * constructs the service, and the worker thread's messages are handled there.
     */
    private Handler handler = new Handler() {   
        public void handleMessage(Message msg) {   
            super.handleMessage(msg);   
            switch (msg.what) { 
            //消息是下载成功
                case DOWNLOAD_SUCCESS:
                    // Retargets the notification's tap from the app screen to the system
                    // installer, with the downloaded file as data and the APK MIME type.
                    Uri fileUri=Uri.fromFile(updateFile);
                    Intent installIntent= new Intent(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                    updatePendingIntent=PendingIntent.getActivity(DownLoadService.this, 0, installIntent, 0);
                    updateNotification.defaults=Notification.DEFAULT_SOUND;
                    updateNotification.contentIntent=updatePendingIntent;            
                    updateNotification.contentView.setTextViewText(R.id.percent, "100%");
                    updateNotification.contentView.setTextViewText(R.id.down_text, "下载成功,点击安装。");
                    updateNotification.contentView.setProgressBar(R.id.progressBar1, 100, 100, false);
                    updateNotificationManager.notify(NOTIFICATION_ID, updateNotification);
                    stopService(updateIntent);//停止服务   
                    break;   
                case DOWNLOAD_COMPLETE:   
                	System.out.println(msg.arg1);
                    // arg1 is a multiple of 10 from downloadFile; the bar's maximum of 100 makes
                    // it a direct percentage.
                    updateNotification.contentView.setProgressBar(R.id.progressBar1, 100,msg.arg1, false);//设置进度条   
                    updateNotification.contentView.setTextViewText(R.id.percent, msg.arg1+"%");
                    updateNotificationManager.notify(NOTIFICATION_ID, updateNotification);   
                    break;   
                case DOWNLOAD_FALL:
                	// The progress bar keeps its last value, and only the status text changes.
                	updateNotification.contentView.setTextViewText(R.id.down_text, "下载失败");
                	updateNotificationManager.notify(NOTIFICATION_ID, updateNotification);   
                	stopService(updateIntent);
                	break;
                default:   
                   stopService(updateIntent);   
            }   
        }   
    };   

    @Deprecated
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        updateNotificationManager=(NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);        
        //创建通知管理器，用来控制通知   
        updateNotification=new Notification(); 
        
        //获得apk下载地址
        if(intent!=null){
        	// An absent intent or extra leaves an empty or null URL, so new URL throws in
        	// downloadFile and the run ends in DOWNLOAD_FALL.
        	downloadUrl=intent.getStringExtra("downloadUrl");
        }else{
        	downloadUrl="";
        }
        sdPath=getSDPath();
        // The path and name are fixed, so each download overwrites the previous APK.
        updateFile=new File(sdPath+"/maochao", "maochao.apk");
        
        updateNotification.icon=R.drawable.logo;

        updateIntent= new Intent(this,MainActivity.class);   
        updatePendingIntent=PendingIntent.getActivity(this, 0, updateIntent,PendingIntent.FLAG_UPDATE_CURRENT);  
        updateNotification.contentView =new RemoteViews(getPackageName(),R.layout.dowon_progressbad);   //创建视图   
        updateNotification.contentView.setProgressBar(R.id.progressBar1, 100, 0, false);//设置进度条   
        updateNotification.contentIntent=updatePendingIntent;   //后面加点击通知消息后
        // Build.VERSION.SDK is the API level as a string, so it is parsed before it is compared;
        // on Lollipop and later both text views are forced to black.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.LOLLIPOP) {
        	updateNotification.contentView.setTextColor(R.id.down_text, Color.BLACK);
        	updateNotification.contentView.setTextColor(R.id.percent, Color.BLACK);
        } 
        //异步下载apk
        new Thread(new updateThread()).start();

    }

    class updateThread implements Runnable { 
    	
       /**
        * Obtained once when the runnable is created, and sent exactly once by either the success
        * or the failure branch.
        */
       Message msg=handler.obtainMessage();  
        public void run() {   
            try {   
                if(!updateFile.exists()){   
                    updateFile.getParentFile().mkdirs();
                    updateFile.createNewFile();//创建文件   
                }   
				// A body of zero bytes returns 0, so no message is sent, and the notification and
				// service stay as they were.
				if (downloadFile(downloadUrl, updateFile) > 0) {
					msg.what = DOWNLOAD_SUCCESS;
					handler.sendMessage(msg);
				}
			
            } catch (Exception ex) {   
                 ex.printStackTrace();
                 // Catches the exception that downloadFile rethrows, as well as any failure
                 // creating the file.
                 msg.what = DOWNLOAD_FALL;
                 handler.sendMessage(msg);   
            }   
        }   
    } 
    
    /**
     * 
     * <p>Title: downloadFile</p>
     * @param downloadUrl
     * @param saveFile
     * @return 返回的是下载文件的总大小
     * @throws Exception  
     */
    @SuppressWarnings("resource")
    public long downloadFile(String downloadUrl,File saveFile)throws Exception {
    	// downloadCount holds the last percent sent to the handler, always a multiple of 10.
    	int downloadCount = 0;  
        int currentSize = 0;  
        long totalSize = 0;  
        int updateTotalSize = 0;  
         
        
        HttpURLConnection httpConnection = null;  
        InputStream is = null;
        FileOutputStream fos = null;    
    		try{  
    			URL url = new URL(downloadUrl);  
    		    httpConnection = (HttpURLConnection) url.openConnection();   
    		    httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");  
    		    if (currentSize > 0) {  
    		    	
    		        httpConnection.setRequestProperty("RANGE", "bytes=" + currentSize + "-");  
    		    }  
    		    httpConnection.setConnectTimeout(10000);  
    		    httpConnection.setReadTimeout(20000);  
    		    // HttpURLConnection returns -1 when the server sends no length; this value is the
    		    // denominator for the percent below.
    		    updateTotalSize = httpConnection.getContentLength();  
    		    
    		    // Only a 404 is turned into an exception here.
    		    if (httpConnection.getResponseCode() == 404) {  
    		    	  throw new Exception("conection net 404！");
    		    }  
    		    is = httpConnection.getInputStream();   
    		    // Opening without append truncates any existing file before writing.
    		    fos = new FileOutputStream(saveFile);  
    		    byte[] buffer = new byte[1024];  
    		    int readsize = 0;  
    		    while((readsize=is.read(buffer))!=-1){  
    		        fos.write(buffer, 0, readsize);  
    		        totalSize += readsize; 
    		        // Worked example: 30,000 of 100,000 bytes gives (30000*100)/100000 = 30.
    		        int tmp=(int)((totalSize*100)/updateTotalSize);
    		        
    		        // The first chunk always sends 10; after that a step is sent only when the
    		        // true percent exceeds the last one by more than 10, and each chunk advances
    		        // by at most 10. Example: last 10, tmp 21 gives a send of 20. So the reported
    		        // value lags by about 10 until the success message sets 100%.
    		        if(downloadCount == 0 || tmp - 10 > downloadCount)  
    		         {  
    		             downloadCount += 10;  
    		             Message msg =handler.obtainMessage(); //这个方法更高效
    		             msg.what = DOWNLOAD_COMPLETE;
    		             msg.arg1=downloadCount;
    		             handler.sendMessage(msg);
    		             
    		         }  
    		    }  
    		}catch(Exception e){  
    		    e.printStackTrace();  
    		    // Rethrown after logging so that updateThread posts DOWNLOAD_FALL; the finally
    		    // block still releases the connection, the stream and the file.
    		    throw e;
    		     
    		}finally{  
    		    if(httpConnection != null)  
    		        httpConnection.disconnect();  
    		    if(is != null)  
    		        is.close();  
    		    if(fos != null)  
    		        fos.close();  
    		}  
    	
        // The number of bytes actually written, not the Content-Length header.
        return totalSize;  
    }  
    
    /**
     * 
     * <p>Title: getSDPath</p>  
     * <p>Description: 获得SD卡根目录</p>  
     * @return  
     */
    public String getSDPath(){
    	File sdDir=null;
    	// Returns null when external storage is not in the mounted state.
    	boolean sdCardExist=Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED); 
    	if(sdCardExist){
    		sdDir=Environment.getExternalStorageDirectory();
    	}
    	return sdDir == null ? null : sdDir.toString();
    }
    
 }
