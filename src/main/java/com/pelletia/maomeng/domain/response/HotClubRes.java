/*
 * Carries a list of HotClub entries in data; setData replaces the stored reference and getData
 * returns it unchanged.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.HotClub;

import java.util.List;

public class HotClubRes extends NetResponseType {
  private List<HotClub> data;

  public List<HotClub> getData() {
    return this.data;
  }

  public void setData(List<HotClub> paramList) {
    this.data = paramList;
  }
}
