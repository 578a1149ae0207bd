/*
 * Holds, in one shared instance, the badge images for the face, mall and gift buttons of a live
 * room, and shows the matching badge when given a type string. initRedPoints must be called first
 * to store the views; until then, or for any view passed as null, setRedPointVisible leaves that
 * badge alone.
 */
package com.pelletia.maomeng.ui.view.activity.live.common;

import android.view.View;
import android.widget.ImageView;

/**
 * 直播间功能点小红点的管理者
 */
public class LiveRoomRedPointsManager {
    private static LiveRoomRedPointsManager mLiveRoomRedPointsManager;
    //小红点
    private ImageView red_point_phiz;
    private ImageView red_point_live_shop;
    private ImageView red_point_gift;

    private LiveRoomRedPointsManager() {
    }

    public static LiveRoomRedPointsManager getInstance() {
        if (mLiveRoomRedPointsManager == null) {
            mLiveRoomRedPointsManager = new LiveRoomRedPointsManager();
        }
        return mLiveRoomRedPointsManager;
    }

    //初始化小红点
    public void initRedPoints(ImageView red_point_phiz, ImageView red_point_live_shop,
                              ImageView red_point_gift) {
        //红点
        this.red_point_phiz = red_point_phiz;
        this.red_point_live_shop = red_point_live_shop;
        this.red_point_gift = red_point_gift;
    }

    //设置功能点的小红点“New”状态VISIBLE
    public void setRedPointVisible(String type) {
        // Matching is exact and case-sensitive, so an unknown or null type changes nothing; this
        // class only ever shows badges and never hides them.
        if ("face".equals(type)) {
            if (red_point_phiz != null) {
                red_point_phiz.setVisibility(View.VISIBLE);
            }
        } else if ("mall".equals(type)) {
            if (red_point_live_shop != null) {
                red_point_live_shop.setVisibility(View.VISIBLE);
            }
        } else if ("gift".equals(type)) {
            if (red_point_gift != null) {
                red_point_gift.setVisibility(View.VISIBLE);
            }
        }
    }
}
