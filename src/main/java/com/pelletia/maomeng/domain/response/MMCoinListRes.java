/*
 * Extends CommonResponse with MMCoin records and dataCount, the total record count; dataCount is
 * set on its own, reads 0 until set, and is not tied to the size of data.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.MMCoin;

import java.util.List;

public class MMCoinListRes extends CommonResponse {
  private List<MMCoin> data; //数据
  private int dataCount; //数据总条数

  public List<MMCoin> getData() {
    return this.data;
  }

  public int getDataCount() {
    return this.dataCount;
  }

  public void setData(List<MMCoin> paramList) {
    this.data = paramList;
  }

  public void setDataCount(int paramInt) {
    this.dataCount = paramInt;
  }
}
