/*
 * Holds a list of LiveTag entries in data; setData replaces the reference and getData returns it,
 * or null if it was never set.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.LiveTag;

import java.util.List;

public class LiveTagRes extends NetResponseType {
  private List<LiveTag> data;

  public List<LiveTag> getData() {
    return this.data;
  }

  public void setData(List<LiveTag> paramList) {
    this.data = paramList;
  }
}
