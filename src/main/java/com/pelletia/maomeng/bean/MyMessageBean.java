package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * One entry of the message centre list: logo, name, text and which list it opens (flag).
 */
public class MyMessageBean implements Serializable {
    public int flag;
    public String msgName;
    public int msgLogo;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsgName() {
        return msgName;
    }

    public int getMsgLogo() {
        return msgLogo;
    }

    public MyMessageBean(int msgLogo, String msgName, String msgContent, int flag) {
        this.msgLogo = msgLogo;
        this.msgName = msgName;
        this.msgContent = msgContent;
        this.flag = flag;
    }

    public String msgContent;

}
