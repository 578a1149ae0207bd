/*
 * One entry on the Mine page, pairing an icon resource id with its label.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * “我的”页的一个功能入口：图标和名称
 */
public class MineModule {
    /**
     * Used as given; it defaults to 0, which is never a valid Android resource id.
     */
    private int resId;
    private String name;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
