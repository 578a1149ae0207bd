/*
 * Holds every gift that shares one onlyId key in FIFO order, so GiftManager can merge repeats into
 * a single pending entry and hand the batch out together.
 */
package com.pelletia.maomeng.ui.view.batter;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class GiftManagerItem<T> {

    private int key;
    private Queue<T> gifts = new LinkedBlockingQueue<>();

    public void addGift(T gift) {
        this.gifts.add(gift);
    }

    public GiftManagerItem(int onlyId) {
        this.key = onlyId;
    }

    public int getKey() {
        return key;
    }

    public Queue<T> getGifts() {
        return gifts;
    }
}
