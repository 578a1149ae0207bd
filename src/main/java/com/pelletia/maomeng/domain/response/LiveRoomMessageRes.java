/*
 * Carries LiveRoomMessage entries in data; getData returns the stored list directly, which is null
 * until setData has been called.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.LiveRoomMessage;

import java.util.List;

public class LiveRoomMessageRes extends NetResponseType {
  private List<LiveRoomMessage> data; //数据

  public List<LiveRoomMessage> getData() {
    return this.data;
  }

  public void setData(List<LiveRoomMessage> paramList) {
    this.data = paramList;
  }
}
