/*
 * Three no-argument share callbacks with no result: wechatShare, friendShare and erweima.
 */
package com.pelletia.maomeng.ui.view.iview;

public interface WxShareListener {
    void wechatShare();

    void friendShare();

    void erweima();
}
