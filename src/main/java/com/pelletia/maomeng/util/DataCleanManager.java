/*
 * Empties app storage areas: internal and external cache, databases, shared preferences, the files
 * directory and paths the caller passes in. Each area is emptied by deleting the direct children
 * of its directory. Every clean method except cleanDatabaseByName goes through
 * deleteFilesByDirectory. That method posts message 1 to the caller's Handler once for each
 * existing directory it processes, so one cleanApplicationData call can post several messages.
 * getCacheSize measures a directory with the same one-level walk.
 */
package com.pelletia.maomeng.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

public class DataCleanManager
{
	private static Context mContext;
	public static void cleanInternalCache(Context context,Handler mHandler) 
	{
		deleteFilesByDirectory(context.getCacheDir(),mHandler);
	}

	public static void cleanDatabases(Context context,Handler mHandler) 
	{
		// The path is built by hand as /data/data/<package name>/databases. This method and
		// cleanSharedPreference depend on the app living at that location.
		deleteFilesByDirectory(new File("/data/data/" + context.getPackageName() + "/databases"),mHandler);
	}

	public static void cleanSharedPreference(Context context,Handler mHandler) 
	{
		deleteFilesByDirectory(new File("/data/data/" + context.getPackageName() + "/shared_prefs"),mHandler);
	}

	public static void cleanDatabaseByName(Context context, String dbName) 
	{
		context.deleteDatabase(dbName);
	}

	public static void cleanFiles(Context context,Handler mHandler) 
	{
		deleteFilesByDirectory(context.getFilesDir(),mHandler);
	}

	/**
	 * The external cache is touched only while storage reports MEDIA_MOUNTED; otherwise no message
	 * is posted for it.
	 */
	public static void cleanExternalCache(Context context,Handler mHandler) 
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
		{
			deleteFilesByDirectory(context.getExternalCacheDir(),mHandler);
		}
	}

	public static void cleanCustomCache(String filePath,Context context,Handler mHandler) 
	{
		mContext = context;
		deleteFilesByDirectory(new File(filePath),mHandler);
	}


	/**
	 * Runs the fixed clean steps first and then each extra path in the order given. With no extra
	 * paths, only the standard areas are cleaned.
	 */
	public static void cleanApplicationData(Context context,Handler mHandler, String... filepath) 
	{
		cleanInternalCache(context,mHandler);
		cleanExternalCache(context,mHandler);
		cleanDatabases(context,mHandler);
		cleanSharedPreference(context,mHandler);
		cleanFiles(context,mHandler);
		for (String filePath : filepath) {
			cleanCustomCache(filePath,context,mHandler);
		}
	}

	/**
	 * Deletes only the entries directly inside the directory. File.delete fails on a non-empty
	 * subdirectory, so such subdirectories and their contents stay. A null, missing or
	 * non-directory argument does nothing and posts no message.
	 */
	private static void deleteFilesByDirectory(File directory,Handler mHandler)
	{
		long totalsuccesssize =0L;
		if (directory != null && directory.exists() && directory.isDirectory())
		{
			for (File item : directory.listFiles())
			{
				totalsuccesssize+= item.length();
				item.delete();
			}
			// Message 1 is sent after the loop whether or not each delete succeeded. The Handler
			// must therefore be non-null whenever the directory exists.
			mHandler.sendEmptyMessage(1);

		}
	}


	/**
	 * Sums File.length of the direct children only; files inside subdirectories are not counted.
	 * Returns 0 for a null, missing or non-directory argument.
	 */
	public static long getCacheSize(File file)
	{
		long size = 0;
		if (file != null && file.exists() && file.isDirectory())
		{
			for (File item : file.listFiles())
			{
				size = size + item.length();
			}
		}

		return size;

	}

}
