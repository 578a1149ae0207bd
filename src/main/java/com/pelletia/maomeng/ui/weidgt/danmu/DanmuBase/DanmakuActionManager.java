/*
 * Keeps a first-in-first-out queue of DanmakuEntity items and a list of DanmakuChannel lanes, and
 * gives each queued item to an idle lane, checking lanes in the order they were added.
 */
package com.pelletia.maomeng.ui.weidgt.danmu.DanmuBase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 弹幕调度：新弹幕排队，交给空闲的弹幕通道播放；通道播完一条后再取下一条。
 */
public class DanmakuActionManager {
    private final List<DanmakuChannel> channels = new ArrayList<>();
    private final Queue<DanmakuEntity> danmakus = new LinkedList<>();

    public void addChannel(DanmakuChannel channel) {
        channels.add(channel);
    }

    public void addDanmu(DanmakuEntity entity) {
        danmakus.add(entity);
        pollDanmu();
    }

    /**
     * 把排队的弹幕分给空闲通道。
     */
    public void pollDanmu() {
        // For example, with three lanes, two of them running and five items queued, one item
        // starts on the idle lane and four wait until a lane finishes and calls pollDanmu again.
        for (DanmakuChannel channel : channels) {
            if (danmakus.isEmpty()) {
                return;
            }
            if (!channel.isRunning()) {
                channel.mStartAnimation(danmakus.poll());
            }
        }
    }
}
