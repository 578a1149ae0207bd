/*
 * Extends CommonResponse with InviteAnchor entries in data, stored and returned by reference with
 * no null handling.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.InviteAnchor;

import java.util.List;

public class InviteAnchorRes extends CommonResponse {
  private List<InviteAnchor> data;

  public List<InviteAnchor> getData() {
    return data;
  }

  public void setData(List<InviteAnchor> data) {
    this.data = data;
  }
}
