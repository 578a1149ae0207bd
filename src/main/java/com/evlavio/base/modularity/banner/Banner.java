/*
 * Plain data holder with public fields and no logic.
 */
package com.evlavio.base.modularity.banner;

import java.util.List;

/**
 * 一组轮播图：图片原始宽高（用来按屏宽算出高度）和各项
 */
public class Banner {
    public int width;
    public int height;
    public List<BannerNode> items;
}
