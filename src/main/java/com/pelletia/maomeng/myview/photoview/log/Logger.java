package com.pelletia.maomeng.myview.photoview.log;

/**
 * Interface that defines log levels. Concrete classes can have their own implementation.
 */

public interface Logger {
	/**
	 * Each level has a plain form and one that takes a Throwable. The signatures match
	 * android.util.Log, so an implementation can delegate to it directly.
	 */
	public int v(String tag, String msg);
	public int v(String tag, String msg, Throwable tr);
	public int d(String tag, String msg);
	public int d(String tag, String msg, Throwable tr);
	public int i(String tag, String msg);
	public int i(String tag, String msg, Throwable tr);
	public int w(String tag, String msg);
	public int w(String tag, String msg, Throwable tr);
	public int e(String tag, String msg);
	public int e(String tag, String msg, Throwable tr);
}
