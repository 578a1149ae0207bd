/*
 * Lets an implementer start loading data with loadView and stop loading with unLoadView.
 */
package com.pelletia.maomeng.listener.impl;

public interface ListviewIScrollListener {
	// 加载数据
	public void loadView();

	// 停止加载
	public void unLoadView();
}
