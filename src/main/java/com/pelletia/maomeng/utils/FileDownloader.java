/*
 * Downloads a file from a URL into the path given by FileDownloader2.getPatchFile on a background
 * task. On success it posts onDownloadComplete to the UI handler, and that method currently does
 * nothing.
 */
package com.pelletia.maomeng.utils;

import com.evlavio.base.BaseApplication;
import com.evlavio.base.utils.asynctask.BaseAsyncTask;

import java.io.File;

public class FileDownloader {
	public static void onDownloadComplete() {
		return;
	}

	public static void downloadFile(final String url) {
		BaseAsyncTask.runAsyncParallelCannotCancel(new Runnable() {
			@Override
			public void run() {
				File downloadPatchFile = FileDownloader2.getPatchFile();

				try {
					FileDownloader2.downloadFile(url, downloadPatchFile);
					BaseApplication.getUiHandler().post(new Runnable() {
						@Override
						public void run() {
							onDownloadComplete();
						}
					});
				} catch (Exception e) {
					// A failed download only prints the stack trace, so onDownloadComplete is not
					// posted.
					e.printStackTrace();
				}
			}
		});
	}
}
