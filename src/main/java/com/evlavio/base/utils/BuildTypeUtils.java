/*
 * Reports the build type from BaseApplication.MMBuildType; only the exact string "release" counts
 * as release, so null or any other value is non-release.
 */
package com.evlavio.base.utils;

import com.evlavio.base.BaseApplication;

/**
 * 构建类型，取自 BaseApplication.MMBuildType（"debug" / "release"...）
 */
public class BuildTypeUtils {

    public static boolean isRelease() {
        return "release".equals(BaseApplication.MMBuildType);
    }

    public static boolean isNonRelease() {
        return !isRelease();
    }
}
