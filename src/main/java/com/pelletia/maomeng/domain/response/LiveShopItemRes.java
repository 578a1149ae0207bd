/*
 * Carries LiveShopItem entries in data through a plain getter and setter; the list reference is
 * stored as given, without copying.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.LiveShopItem;

import java.util.List;

/**
 * 直播间购物产品响应
 */
public class LiveShopItemRes extends NetResponseType {
  private List<LiveShopItem> data;

  public List<LiveShopItem> getData() {
    return data;
  }

  public void setData(List<LiveShopItem> data) {
    this.data = data;
  }
}
