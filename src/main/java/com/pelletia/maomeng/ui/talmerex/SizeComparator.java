/*
 * Orders camera sizes by height alone, in ascending order; sizes with equal height compare as
 * equal whatever their width.
 */
package com.pelletia.maomeng.ui.talmerex;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 摄像头预览size比较器
 */
public class SizeComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        return (lhs.height > rhs.height ? 1 : (lhs.height == rhs.height ? 0 : -1));
    }
}
