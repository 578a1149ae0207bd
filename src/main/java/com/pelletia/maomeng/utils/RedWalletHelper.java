/*
 * Adds tappable red-packet ImageViews at random positions in a parent ViewGroup. Each one is
 * tracked by wallet id in three collections: an ordered id list, an id-to-view map, and an
 * id-to-RedWallet map that records the show time. Each added view has a message queued on
 * removeHandler that detaches it from the parent after 30 seconds. setVisible applies to all
 * tracked views and to views added later. clearAll and removeWallet drop records, but clearAll
 * leaves views on screen.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.RedWallet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RedWalletHelper {


    private View currentView;


    private Context context;
    /**
     * 红包view 的父容器
     */
    private ViewGroup parentGroup;
    private OnRedWalletClickListener listener;

    /**
     * These hold the top and left margins chosen by the last successful randomizePosition call.
     */
    private int randomX = 0;
    private int randomY = 0;

    /**
     * 红包id集合
     */
    private ArrayList<String> walletIds = new ArrayList<>();


    /**
     * 红包view集合
     */
    private HashMap<String, View> walletViews = new HashMap<>();

    private Map<String, RedWallet> wallets = new HashMap<>();


    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the helper must
     * be created on a thread that has one, such as the UI thread.
     */
    public Handler removeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The timed message only detaches the view. Its id stays in walletIds, walletViews
                // and wallets.
                parentGroup.removeView((View) msg.obj);
            }
        }
    };


    public interface OnRedWalletClickListener {
        public void onRedWalletClick(String walletId);
    }

    public RedWalletHelper(View currentView, Context context, ViewGroup parentGroup, OnRedWalletClickListener listener) {
        this.currentView = currentView;
        this.context = context;
        this.parentGroup = parentGroup;
        this.listener = listener;
        // ScreenUtils2 is initialized here because randomizePosition reads the screen size from
        // it.
        ScreenUtils2.initDisplayMetrics(context);

    }

    /**
     * Defaults to true. addWallet reads this flag, so new views match the current visibility.
     */
    private boolean visible = true;


    private boolean isVisible() {
        return visible;
    }

    public ViewGroup getParentGroup() {
        return parentGroup;
    }

    public void setVisible(boolean visible) {

        this.visible = visible;
        if (walletIds != null && walletViews != null) {

            /**
             * 遍历设置所有view 的可见性
             */
            for (String id : walletIds) {
                // Each id in walletIds has a map entry, because addWallet adds to both collections
                // and removal drops the id from the list.
                View view = walletViews.get(id);
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }

        }
    }

    /**
     * 随机刷新位置，并且刷新，将view addView 起来
     *
     * @return true：addToParent 成功    false：失败，因为无parentLayout 或currentView
     */
    public boolean addWallet(final String walletId) {
        boolean isAdded = false;


        ImageView iv = new ImageView(context);
        // The view id is walletId.hashCode(), so two ids with the same hash give views with the
        // same view id.
        iv.setId(walletId.hashCode());
        iv.setImageResource(R.drawable.icon_hongbao);
        currentView = iv;

        // currentView was just assigned, so success depends only on parentGroup and
        // randomizePosition.
        if (parentGroup != null && currentView != null && randomizePosition()) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            LogUtils.log("randomY: " + randomY + " randomX " + randomX);
            params.topMargin = randomY;
            params.leftMargin = randomX;

            currentView.setVisibility(isVisible() ? View.VISIBLE : View.INVISIBLE);
            parentGroup.addView(currentView, params);

            walletViews.put(walletId, currentView);
            // Adding a duplicate walletId appends a second list entry and overwrites both maps.
            // The earlier view stays in the parent but can no longer be reached through the maps.
            walletIds.add(walletId);

            RedWallet redWallet = new RedWallet();
            // The show time is in epoch milliseconds. getStartShowTime returns 0 for ids that have
            // no record.
            redWallet.setStartShowTime(System.currentTimeMillis());
            redWallet.setRedWalletIv(currentView);
            wallets.put(walletId, redWallet);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener from the constructor is called without a null check, so it must
                    // be non-null.
                    listener.onRedWalletClick(walletId);
                }
            });

            //设置30秒鐘移除
            Message message = new Message();
            message.what = 1;
            message.obj = currentView;
            // After 30000 ms, which is 30 seconds, the handler removes the view carried in obj,
            // whatever its id.
            removeHandler.sendMessageDelayed(message, 30000);

            isAdded = true;
        }
        return isAdded;
    }

    /**
     * 获取出现时间
     */
    public long getStartShowTime(String walletId) {
        RedWallet redWallet = wallets.get(walletId);
        return redWallet == null ? 0 : redWallet.getStartShowTime();
    }


    /**
     * 随机刷新位置。但是不刷新
     *
     * @return true：计算成功    false：计算失败，因为没有parentLayout 或currentView
     */
    public boolean randomizePosition() {
        boolean result = false;
        if (parentGroup != null && currentView != null) {


            ViewUtils.measureView(parentGroup, -1, -1);
            ViewUtils.measureView(currentView, -2, -2);

            int maxX = ScreenUtils2.getScreenWidth() - currentView.getMeasuredWidth();
            int maxY = ScreenUtils2.getScreenHeight() - currentView.getMeasuredHeight();

            LogUtils.log("parentViewGroup.getMeasuredHeight()" + parentGroup.getMeasuredHeight() + " parentViewGroup.getMeasuredHeight()" + parentGroup.getMeasuredHeight());
            LogUtils.log("maxX" + maxX + " maxY " + maxY);


            // These locals shadow the fields randomX and randomY, which is why the results are
            // assigned through this. below.
            Random randomX = new Random();
            Random randomY = new Random();

            // nextInt(bound) returns 0 to bound−1, so x ranges from the view width to maxX. For
            // example, with screen 1080 and view 120, maxX is 960, nextInt(841) gives 0 to 840,
            // and x is 120 to 960. The bound must be positive, otherwise nextInt throws
            // IllegalArgumentException.
            int x1 = randomX.nextInt(maxX + 1 - currentView.getMeasuredWidth()) + currentView.getMeasuredWidth();
            int y1 = randomY.nextInt(maxY + 1 - currentView.getMeasuredHeight()) + currentView.getMeasuredHeight();


            this.randomX = x1;
            this.randomY = y1;

            result = true;
        }
        return result;
    }


    /**
     * 通过id 获取指定资源view
     */
    public View getWalletView(String walletId) {
        return walletViews.get(walletId);
    }

    /**
     * 清空所有记录
     */
    public void clearAll() {
        /**
         * 清除所有队列消息和红包记录
         */
        removeHandler.removeCallbacksAndMessages(null);
        walletIds.clear();
        walletViews.clear();
        wallets.clear();

    }

    /**
     * 移除某个红包view
     */
    public void removeWallet(String walletId) {
        // walletViews keeps its entry, so getWalletView still returns the view. A pending
        // 30-second message for it also stays queued.
        walletIds.remove(walletId);
        wallets.remove(walletId);
        parentGroup.removeView(walletViews.get(walletId));
    }

}
