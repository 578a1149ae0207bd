/*
 * Prepares the target file for an APK download and takes file extensions from URLs.
 * prepareDownloadFile fills the two static fields, creating the download folder on external
 * storage and an empty "<name>.apk" inside it, so callers read downloadDir and downloadFile only
 * after that call.
 */
package com.pelletia.maomeng.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.pelletia.maomeng.app.MaoMengApplication;

import java.io.File;
import java.io.IOException;

/**
 * @FileName: com.pelletia.maomeng.utils.DownloadFileHelper.java
 **/
public class DownloadFileHelper {
    /**
     * Both stay null until prepareDownloadFile runs while storage is mounted; an unmounted card
     * leaves whatever values they already held.
     */
    public static File downloadDir = null;
    public static File downloadFile = null;

    public static void prepareDownloadFile(String name) {
        if ("mounted".equals(Environment.getExternalStorageState())) {//判断sd是否可用
            downloadDir = new File(
                    Environment.getExternalStorageDirectory() + "/"
                            + MaoMengApplication.downloadDir);//得到下载文件夹名
            downloadFile = new File(downloadDir + "/" + name + ".apk");//得到下载完成的安装APK文件名
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();//得到下载文件夹的具体地址的目录
            }
            if (!downloadFile.exists()) {
                try {
                    downloadFile.createNewFile();//在这个目录下创建这个文件
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param url URL of Internet fils
     * @return the extension of file.
     */
    public static String getFileExtension(String url) {
        // Returns everything after the last dot, e.g. "x/app.apk" gives "apk". With no dot,
        // lastIndexOf is -1, so the start index is 0 and the whole URL comes back.
        return TextUtils.isEmpty(url) ? "" : url.substring(url.lastIndexOf('.') + 1);
    }
}
