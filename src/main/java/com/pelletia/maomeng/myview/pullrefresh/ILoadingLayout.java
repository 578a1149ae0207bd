package com.pelletia.maomeng.myview.pullrefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 正在加载的loading界面
 */
public interface ILoadingLayout {
	/**
	 * Set Text to when the user has scrolled the header enough to Pull to
	 * Refresh.
	 * 
	 * @param pullLabel
	 *            - CharSequence to display
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Set Text to display when the user has pulled the Header far enough to
	 * refresh.
	 * 
	 * @param releaseLabel
	 *            - CharSequence to display
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set Text to display when the Header is refreshing.
	 * 
	 * @param refreshingLabel
	 *            - CharSequence to display
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Set Text to display when last updated information.
	 * 
	 * @param lastUpdatedLabel
	 *            - CharSequence to display
	 */
	public void setLastUpdatedLabel(CharSequence lastUpdatedLabel);

	/**
	 * Set the drawable used in the loading layout. This is usually an arrow
	 * image.
	 * 
	 * @param imageDrawable
	 *            - Drawable to display
	 */
	public void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * Sets the Typeface for the text elements in this loading layout to be
	 * sans-serif.
	 */
	public void setTextTypeface(Typeface tf);

}
