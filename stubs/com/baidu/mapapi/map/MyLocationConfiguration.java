/* Stand-in for the Baidu map SDK's MyLocationConfiguration; the app uses only its LocationMode type. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }
}
