/*
 * Extends CommonResponse with MoreDebate entries; data starts as an empty ArrayList, so getData
 * returns an empty list rather than null unless setData replaces it with null.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.MoreDebate;

import java.util.ArrayList;
import java.util.List;

public class MoreDebateListRes extends CommonResponse {
  private List<MoreDebate> data = new ArrayList<>();

  public List<MoreDebate> getData() {
    return this.data;
  }

  public void setData(List<MoreDebate> paramList) {
    this.data = paramList;
  }
}
