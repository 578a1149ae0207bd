/*
 * Carries a list of ExchangeBean records in data; the getter returns the stored list itself, and
 * data stays null until setData is called.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.ExchangeBean;

import java.util.List;

public class ExchangeRes extends NetResponseType {
  private List<ExchangeBean> data; //数据

  public List<ExchangeBean> getData() {
    return this.data;
  }

  public void setData(List<ExchangeBean> paramList) {
    this.data = paramList;
  }
}
