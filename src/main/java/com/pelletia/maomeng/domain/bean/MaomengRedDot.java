/*
 * Holds an action name, a flag string and a time value, in the shape of the sample above, and only
 * stores them.
 */
package com.pelletia.maomeng.domain.bean;

@SuppressWarnings("unused")
public class MaomengRedDot {
//    {
//        "time": 1469431875158,
//            "action": "system_notification",
//            "flag": "on"
//    }


    private String action;
    /**
     * flag is text, so an on or off check is a string comparison made by callers.
     */
    private String flag;
    private long time;


    public String getAction() {
        return action;
    }

    public String getFlag() {
        return flag;
    }

    public long getTime() {
        return time;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
