/*
 * ZXing hands this callback candidate result points during decoding, but foundPossibleResultPoint
 * does nothing with them, so no points reach the ErcodeScanView held here.
 */
package com.pelletia.sswt.ercode;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

  private final ErcodeScanView viewfinderView;

  public ViewfinderResultPointCallback(ErcodeScanView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
  }

}
