package com.avoscloud.chat.adapter;

import android.view.View;

import java.util.List;

public class EmotionPagerAdapter extends BasePagerAdapter {

  /**
   * Each view in the list becomes one page, in list order.
   */
  public EmotionPagerAdapter(List<View> views) {
    super(views);
  }
}
