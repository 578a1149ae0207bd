/* Stand-in for the Baidu map SDK's Overlay: something drawn on a BaiduMap, with extra info the app attaches. */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    private Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
