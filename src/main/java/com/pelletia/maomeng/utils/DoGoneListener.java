package com.pelletia.maomeng.utils;

/**
 * Listener for hiding ("gone") views, held by HWRecordingActivity as doGoneListener; nothing calls it.
 */
public interface DoGoneListener {
}
