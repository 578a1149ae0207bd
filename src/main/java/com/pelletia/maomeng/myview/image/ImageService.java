/*
 * Fetches an image over HTTP off the UI thread and can save a Bitmap as a JPEG file. getImage
 * starts a new Thread for each call. That thread posts to the caller's Handler: R.id.http_ok with
 * the decoded Bitmap in obj, or R.id.http_error. The Handler's own thread receives the result, so
 * callers should only touch the Bitmap from there. saveBitmapToSDCard runs on the calling thread
 * and writes at full JPEG quality.
 */
package com.pelletia.maomeng.myview.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.util.imageloader.StreamTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageService {
	/**
	 * Returns at once, and the outcome comes back only through handler. Every path sends exactly
	 * one message: http_error for a non-200 status, for bytes that don't decode, or for any
	 * exception.
	 */
	public static void getImage(final String userheadimage ,final Handler handler) {
		new Thread() {

			@Override
			public void run() {
				try {
					URL url = new URL(userheadimage);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// Only the connect timeout is set (5 * 1000 ms = 5 s), so a slow body read is
					// not bounded here.
					conn.setConnectTimeout(5 * 1000);
					conn.setRequestMethod("POST");
					Message msg = new Message();
					if (conn.getResponseCode() == 200) {
						InputStream inStream = conn.getInputStream();
						// The whole response body is read into memory before decoding.
						byte[] data = StreamTool.read(inStream);
						Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
						// decodeByteArray returns null for data it can't decode, and that case is
						// reported as an error rather than as a null Bitmap.
						if(bitmap==null){
							msg.what = R.id.http_error ;
						}else{
							msg.obj = bitmap;
							msg.what = R.id.http_ok;
						}
					} else {
						msg.what = R.id.http_error;
					}
					handler.sendMessage(msg);
				} catch (Exception e) {
					// Any exception lands here, including a malformed URL or an I/O failure. An
					// empty message carries only the what code, with no obj.
					handler.sendEmptyMessage(R.id.http_error);
					e.printStackTrace();
				}
				// A Thread subclass created without a Runnable does nothing in Thread.run, so this
				// call adds no work.
				super.run();
			}

		}.start();

	}
	public static void saveBitmapToSDCard(Bitmap bmp,String filePath,String fileName){
        File file=new File(filePath);
        // mkdir creates only the last directory level, so the parent of filePath must already
        // exist. Its result is not checked, and a folder that already exists is fine.
        file.mkdir();
        File f = new File(filePath, fileName);
       
        OutputStream out = null;
        try {
            out = new FileOutputStream(f);
            // Quality 100 is the highest JPEG setting, and any existing file with the same name is
            // overwritten.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally{
        	// Closing in finally releases the stream even if compress throws. A failure to close
        	// is only printed.
        	try {
        		if (out != null) {
        			out.close();
        		}
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
      
        
     
       
    }
}
