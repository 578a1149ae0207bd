/*
 * Carries HistoryActiveItem records in data; the list is null until setData runs, so any read
 * before that gets null.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.HistoryActiveItem;

import java.util.List;

public class HistoryActiveListRes extends NetResponseType {
  private List<HistoryActiveItem> data; //数据

  public List<HistoryActiveItem> getData() {
    return this.data;
  }

  public void setData(List<HistoryActiveItem> paramList) {
    this.data = paramList;
  }
}
