/*
 * Queues incoming gifts for the registered display bars and keeps a per-onlyId count of repeated
 * gifts. addGiftBean tries to merge a mergeable gift into a pending item with the same onlyId, or
 * into a bar that takes it. Otherwise it appends a new item and wakes the registered bars.
 * getTopGifts hands out the oldest pending item. The count cache is kept apart from the item queue
 * and is changed only through the get/set/clear methods, while clearAllGiftDatas empties both. All
 * callers share one instance obtained from getInstance.
 */
package com.pelletia.maomeng.ui.view.batter;

import android.os.Handler;
import android.util.SparseArray;

import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.domain.bean.LiveShop;
import com.pelletia.maomeng.utils.WeightFormat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class GiftManager<T extends GiftBean> implements IGiftManager<T> {
    /**
     * 消息队列数据集合
     */
    private LinkedList<GiftManagerItem<T>> giftManagerItems = new LinkedList<>();

    /**
     * 打赏礼物数量缓存记录 (特效用)
     */
    private SparseArray<Integer> giftNumbAddCache = new SparseArray<>();

    /**
     * Registered display bars in registration order; registeredGiftAnimBar skips a bar that is
     * already in the list.
     */
    private List<GiftAnimBar> mGiftAnimBarList = new ArrayList<>();
    private static GiftManager mGiftManager;
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, and
     * the delayed notifications in notifyGiftViews run on that thread.
     */
    private Handler mHandler = new Handler();

    private GiftManager() {

    }

    /**
     * Creates the instance on the first call, so every later caller shares the same queue, bar
     * list and count cache.
     */
    public static GiftManager getInstance() {

        if (mGiftManager == null) {
            mGiftManager = new GiftManager();
        }
        return mGiftManager;
    }



    @Override
    public void registeredGiftAnimBar(GiftAnimBar giftAnimBar) {
        if (!mGiftAnimBarList.contains(giftAnimBar))
            mGiftAnimBarList.add(giftAnimBar);
    }

    @Override
    public void unRegisteredGiftAnimBar(GiftAnimBar giftAnimBar) {
        mGiftAnimBarList.remove(giftAnimBar);
    }


    @Override
    public int getCurrentNumberOfOnlyIdAndAddOne(int onlyId) {
        // Increments the stored count for onlyId. The first call for an id stores and returns 1,
        // the next returns 2, and so on.
        Integer number = giftNumbAddCache.get(onlyId);
        LogUtils.debug("from===>giftNumbAddCache===>" + giftNumbAddCache.toString());
        LogUtils.debug("from===>giftNumbAddCache===>number===>" + number);

        if (number == null) {
            giftNumbAddCache.put(onlyId, 1);
            LogUtils.debug("from===>getCurrentNumberOfOnlyIdAndAddOne===>number===>" + 1);

            return 1;
        }
        number++;
        giftNumbAddCache.put(onlyId, number);
        LogUtils.debug("from===>getCurrentNumberOfOnlyIdAndAddOne===>number===>" + number);
        return number;
    }

    @Override
    public int getCurrentNumberOfOnlyId(int onlyId) {
        // Reports 1 for an id with no stored count but does not store it, so a following
        // getCurrentNumberOfOnlyIdAndAddOne still returns 1.
        Integer number = giftNumbAddCache.get(onlyId);

        if (number == null) {
            return 1;
        }
        return number;
    }

    @Override
    public void setCurrentNumberOfOnlyIdAndAddOne(int onlyId, int number) {

        // Stores number exactly as given; nothing is added to it.
        giftNumbAddCache.put(onlyId, number);
        LogUtils.debug("from===>number===>setCurrentNumberOfOnlyIdAndAddOne===>" + number);
    }

    @Override
    public void clearAllGiftDatas() {
        giftNumbAddCache.clear();
        giftManagerItems.clear();
    }

    @Override
    public SparseArray<Integer> getGiftNumbAddCache() {
        // Returns the live SparseArray itself, so a caller's changes alter the counts this manager
        // reads.
        return giftNumbAddCache;
    }

    @Override
    public void clearNumberOfOnlyId(int onlyId) {
        giftNumbAddCache.remove(onlyId);
    }

    @Override
    public boolean isOnlyIdInCurrentQueue(int onlyId) {
        LogUtils.debug("isOnlyIdInCurrentQueue===>" + String.valueOf(giftNumbAddCache.get(onlyId)));
        // Answers from the count cache, not from giftManagerItems: an id counts as queued once any
        // count has been stored for it and until it is cleared.
        return giftNumbAddCache.get(onlyId) != null;
    }

    /**
     * 添加礼物到队列中
     */
    public void addGiftBean(T giftBean) {
        // A mergeable gift goes first to the newest pending item with its onlyId, then to the
        // first bar that takes it. Only if both refuse does it become a new item and wake the
        // bars. A non-mergeable gift always becomes its own item.
        if (giftBean.isAddGif()) {
            if (!findAndAddGiftBeanInCache(giftBean)) {
                if (!findGiftViews(giftBean)) {
                    addNewGiftBeanInCache(giftBean);
                    notifyGiftViews();
                }
            }
        } else {
            addNewGiftBeanInCache(giftBean);
            notifyGiftViews();
        }
    }

    private void addNewGiftBeanInCache(T giftBean) {

        GiftManagerItem<T> giftManagerItem = new GiftManagerItem<>(giftBean.getOnlyId());
        giftManagerItem.addGift(giftBean);
        giftManagerItems.add(giftManagerItem);
    }

    /**
     * 在当前队列有该礼物,则直接累加
     */
    private boolean findAndAddGiftBeanInCache(T giftBean) {
        // Walks from the tail, so with two pending items for the same onlyId the newer one
        // receives the gift.
        for (int i = giftManagerItems.size() - 1; i >= 0; i--) {
            GiftManagerItem<T> giftManagerItem = giftManagerItems.get(i);
            if (giftManagerItem.getKey() == giftBean.getOnlyId()) {
                giftManagerItem.addGift(giftBean);
                return true;
            }
        }
        return false;
    }

    /**
     * 在当前特效展示中找找有木有赠送该礼物的正在展示的礼物特效,有的话累加
     */
    private boolean findGiftViews(T giftBean) {
        for (GiftAnimBar giftAnimBar : mGiftAnimBarList) {
            // Stops at the first bar whose addGift returns true; later bars are not asked.
            if (giftAnimBar.addGift(giftBean)) {
                return true;
            }
        }
        return false;
    }

    private void notifyGiftViews() {

        for (final GiftAnimBar giftAnimBar : mGiftAnimBarList) {

            // The BOTTOM bar is woken at once and every other bar 100 ms later, so the bottom bar
            // is always woken first.
            if (giftAnimBar.getPosition().equals(GiftAnimBar.BOTTOM)) {
                giftAnimBar.letMeGo();
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        giftAnimBar.letMeGo();
                    }
                }, 100);
            }
        }
    }


    @Override
    public Queue<T> getTopGifts() {
        // Returns null when nothing is pending. Otherwise poll removes the head item, and the
        // caller receives all gifts merged into it.
        if (giftManagerItems.size() == 0) {
            return null;
        } else {
            return giftManagerItems.poll().getGifts();
        }
    }

    public static GiftBean getGiftNewBatter(String text, int startNumber, String imgUrl, String text2, String headUrl, int exLevel,
                                            String name, int giftId) {
        // The third argument is text.length(), so text must not be null. This factory and
        // getGiftCommonBatter pass true as the first argument, while getShopGift passes false.
        return new GiftBean(true, startNumber, text.length(), text, imgUrl, text2, headUrl, exLevel, name, true, giftId);
    }

    public static GiftBean getGiftCommonBatter(String text, int startNumber, String imgUrl, String text2, String headUrl, int exLevel,
                                               String name) {
        return new GiftBean(true, startNumber, text.length(), text, imgUrl, text2, headUrl, exLevel, name);
    }

    public static String getBuyChatText(LiveShop liveShop) {


        // The verb depends on the type. It is 打赏 for "present", 购买 for "buy", and empty for any
        // other value, followed by the fixed text and the formatted catcoins amount.
        return liveShop.getMemberName()
                + (liveShop.getType().equals("present") ? "打赏" : (liveShop.getType().equals("buy") ? "购买" : ""))
                + "了一大批宝贝,获得了" + WeightFormat.formatWeight(liveShop.getCatcoins()) + "小鱼";
    }

    public static GiftBean getShopGift(String text, int startNumber, String imgUrl, String text2, String headUrl, int exLevel,
                                       String name) {
        return new GiftBean(false, startNumber, text.length(), text, imgUrl, text2, headUrl, exLevel, name);
    }


}
