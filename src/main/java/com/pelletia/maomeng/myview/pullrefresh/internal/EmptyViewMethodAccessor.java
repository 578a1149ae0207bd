package com.pelletia.maomeng.myview.pullrefresh.internal;

import android.view.View;

/**
 * This interface is simply so we can 'get around' Android's private access to
 * setEmptyViewInternal()
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Calls ListView.setEmptyView().
	 * 
	 * @param emptyView
	 *            - Empty View to set
	 */
	public void setEmptyView(View emptyView);

	/**
	 * Calls ListView.setEmptyViewInternal().
	 * 
	 * @param emptyView
	 *            - Empty View to set
	 */
	public void setEmptyViewInternal(View emptyView);

}
