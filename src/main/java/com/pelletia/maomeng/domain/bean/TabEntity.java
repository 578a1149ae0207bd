/*
 * Adapts a title and two drawable ids to the FlycoTabLayout CustomTabEntity interface, so each
 * instance supplies one tab of a CommonTabLayout. The three getters return the public fields
 * unchanged.
 */
package com.pelletia.maomeng.domain.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * CommonTabLayout 的一个 tab：标题和选中/未选中图标
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
