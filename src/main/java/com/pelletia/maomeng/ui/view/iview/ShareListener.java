/*
 * Share outcome callback: onSuccess with no data, or onError with the failure's Throwable.
 */
package com.pelletia.maomeng.ui.view.iview;

public interface ShareListener {
    void onSuccess();

    void onError(Throwable t);
}
