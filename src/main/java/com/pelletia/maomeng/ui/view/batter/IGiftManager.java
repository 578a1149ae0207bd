package com.pelletia.maomeng.ui.view.batter;

import android.util.SparseArray;

import java.util.Queue;

/**
 * T is the queued gift type. getTopGifts hands out the gifts of one id per call.
 */
public interface IGiftManager<T> {

    /**
     * 获取当前该礼物的Id 的累加次数
     * @param onlyId
     */
    int getCurrentNumberOfOnlyIdAndAddOne(int onlyId);

    /**
     * Reads the count without adding to it. An unknown id reads as 1.
     */
    int getCurrentNumberOfOnlyId(int onlyId) ;

    /**
     * 设置当前该礼物的Id 的累加次数
     * @param onlyId
     */
    void setCurrentNumberOfOnlyIdAndAddOne(int onlyId, int number);

    /**
     * 清空所有记录缓存信息
     */
    void clearAllGiftDatas();

    /**
     * Exposes the per-id count cache that the methods above read and write.
     */
    SparseArray<Integer> getGiftNumbAddCache();

    /**
     * 清空指定Id缓存
     * @param onlyId
     */
    void clearNumberOfOnlyId(int onlyId);

    /**
     * 是不是缓存 行列中 是不是有此id的礼物在 排队
     * @param onlyId
     */
    boolean isOnlyIdInCurrentQueue(int onlyId);

    /**
     * 注册特效展示view
     *
     * @param giftAnimBar
     */
    void registeredGiftAnimBar(GiftAnimBar giftAnimBar);

    /**
     * 注销特效展示view
     *
     * @param giftAnimBar
     */
    void unRegisteredGiftAnimBar(GiftAnimBar giftAnimBar);

    /**
     * 获取头队列元素, 礼物特效排队动画用
     */
    Queue<T> getTopGifts();
}
