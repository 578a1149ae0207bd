/*
 * Carries FocusClub entries in data via one getter and setter; the setter stores the given list
 * reference as is.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.FocusClub;

import java.util.List;

public class FocusClubRes extends NetResponseType {
  private List<FocusClub> data;

  public List<FocusClub> getData() {
    return this.data;
  }

  public void setData(List<FocusClub> paramList) {
    this.data = paramList;
  }
}
