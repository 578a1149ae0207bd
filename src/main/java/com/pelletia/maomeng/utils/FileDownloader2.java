/*
 * Downloads a URL into a local file over HttpURLConnection and locates the storage for a patch
 * file. getPatchFile builds on getStoragePath and returns a file inside a fixed folder on external
 * storage, which a caller can pass to downloadFile as its target. Both helpers return null when
 * external storage is not mounted, and getPatchFile also returns null when the file cannot be
 * created.
 */
package com.pelletia.maomeng.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @FileName: com.pelletia.maomeng.utils.FileDownloader2.java
 * @Function: 文件下载器
 **/
public class FileDownloader2 {
    /**
     * 获取外部存储的路径
     *
     * @return
     */
    public static String getStoragePath() {
        File path = null;
        //检测是否有存储卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 获取外存目录
            path = Environment.getExternalStorageDirectory();
        }
        // Null rather than a path when no storage is mounted.
        return path == null ? null : path.toString();
    }

    /**
     * 下载文件
     * @param url 文件的地址
     * @param file 本地存储文件
     * @throws IOException
     */
    public static void downloadFile(String url, File file) throws IOException {
        HttpURLConnection httpConnection = null;
        InputStream input = null;
        FileOutputStream out = null;
        try {
            URL conUrl = new URL(url);
            httpConnection = (HttpURLConnection) conUrl.openConnection();
            httpConnection.setRequestProperty("User-Agent",
                    "PacificHttpClient");
            // The connect timeout is 10 s; the 20 s read timeout applies to each single read, not
            // to the whole transfer.
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(20000);

            // Only 404 is checked here. Other error statuses make getInputStream throw an
            // IOException.
            if (httpConnection.getResponseCode() == 404) {
                throw new Exception("conection net 404！");
            }
            input = httpConnection.getInputStream();
            // FileOutputStream replaces any existing content. The copy runs in 1024-byte chunks
            // until read returns -1, and bytes already written stay in the file if it fails part
            // way.
            out = new FileOutputStream(file);
            byte[] data = new byte[1024];
            int len = -1;

            while ((len = input.read(data)) != -1) {
                out.write(data, 0, len);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Callers see only IOException; for example a 404 arrives as an IOException whose
            // cause is the "404" Exception.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            // Cleanup runs on both success and failure.
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (input != null) {
                input.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * 获取补丁文件
     * @return
     */
    public static File getPatchFile() {
        File file = null;
        String storagePath = getStoragePath();
        if (storagePath == null) {
            return null;
        }
        // The fixed folder under the storage root is created when missing. An existing out.apatch
        // is returned as is, not emptied.
        final File dex = new File(storagePath + "/com_pelletia_maomeng");
        if (!dex.exists()) {  //检测文件是否存在,不存在就创建
            dex.mkdirs();
        }
        file = new File(dex, "out.apatch");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ex) {
                file = null;
                ex.printStackTrace();
            }
        }
        return file;
    }
}
