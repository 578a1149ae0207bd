/*
 * Receives an integer power or screen state code through one callback.
 */
package com.pelletia.maomeng.ui.liveroom.sizechange;

public interface IPowerStateListener {

    void onPowerState(int state);

}
