/*
 * Countdown that starts at 2. downHeartbeat decrements before testing, so from 2 the first call
 * returns true (1 left) and the second returns false (0 left).
 */
package com.pelletia.maomeng.ui.view.activity.live.leancloud;

public class RepeatCount {

    int repeatCount=2;

    /**
     * 获取次数以后自动开始下降
     */
    public boolean downHeartbeat(){
        repeatCount--;
        return ( (repeatCount > 0) ? true : false);
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }
}
