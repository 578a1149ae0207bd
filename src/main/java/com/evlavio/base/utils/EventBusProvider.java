/*
 * Hands out EventBus.getDefault(), so every caller shares one process-wide bus.
 */
package com.evlavio.base.utils;

import de.greenrobot.event.EventBus;

/**
 * 全局 EventBus（网络事件等都经由它发出）
 */
public class EventBusProvider {
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
