/*
 * Holds LiveFriend entries in data; the setter keeps the caller's list reference, so later changes
 * to that list show through getData.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.LiveFriend;

import java.util.List;

public class LiveFriendRes extends NetResponseType {
  private List<LiveFriend> data; //数据

  public List<LiveFriend> getData() {
    return this.data;
  }

  public void setData(List<LiveFriend> paramList) {
    this.data = paramList;
  }
}
