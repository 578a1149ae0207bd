/*
 * Two mutable static settings shared across the package, with their defaults.
 */
package com.pelletia.maomeng.ui.talmerex;

class CustomCfg {
    public static int mFaceProcessLibType = 2;
    public static boolean mAutoTest = false;
}
