/*
 * An immutable holder for one danmaku's avatar URL, sender name and text, which DanmakuChannel
 * reads to build its row.
 */
package com.pelletia.maomeng.ui.weidgt.danmu.DanmuBase;

/**
 * 一条弹幕：发送者头像、昵称和内容。
 */
public class DanmakuEntity {
    private final String avatar;
    private final String name;
    private final String text;

    public DanmakuEntity(String avatar, String name, String text) {
        this.avatar = avatar;
        this.name = name;
        this.text = text;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
