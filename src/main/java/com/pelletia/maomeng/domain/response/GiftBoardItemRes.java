/*
 * Extends CommonResponse with a GiftBoardItem list and a free-form extra string; both fields are
 * independent, start as null, and are stored exactly as passed to their setters.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.GiftBoardItem;

import java.util.List;

public class GiftBoardItemRes extends CommonResponse {
  private List<GiftBoardItem> data;
  private String extra;

  public List<GiftBoardItem> getData() {
    return data;
  }

  public String getExtra() {
    return extra;
  }

  public void setData(List<GiftBoardItem> data) {
    this.data = data;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }
}
