/*
 * Holds Friends entries in data and the overall record count in dataCount; the two are set by
 * separate setters and nothing keeps them in step, so dataCount may differ from the size of data.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.Friends;

import java.util.List;

public class FriendsRes extends NetResponseType {
  private List<Friends> data; //数据
  private int dataCount; //数据总条数

  public List<Friends> getData() {
    return data;
  }

  public int getDataCount() {
    return dataCount;
  }

  public void setData(List<Friends> data) {
    this.data = data;
  }

  public void setDataCount(int paramInt) {
    this.dataCount = paramInt;
  }
}
