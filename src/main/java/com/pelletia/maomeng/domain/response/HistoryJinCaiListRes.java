/*
 * Holds HistoryJinCaiItem records in data; there is no count field, so the list itself is the only
 * measure of how many records there are.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.HistoryJinCaiItem;

import java.util.List;

public class HistoryJinCaiListRes extends NetResponseType {
  private List<HistoryJinCaiItem> data; //数据

  public List<HistoryJinCaiItem> getData() {
    return this.data;
  }

  public void setData(List<HistoryJinCaiItem> paramList) {
    this.data = paramList;
  }
}
