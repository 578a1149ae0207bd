/*
 * Receives the result of a file download: the local file on success, or a bare failure signal.
 */
package com.pelletia.maomeng.utils;

import java.io.File;

public interface DownloadCallback {

        public void onDownLoadSuccess(File file);

        public void onDownLoadFailed();
    }
