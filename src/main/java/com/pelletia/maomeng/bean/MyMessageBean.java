package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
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

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public int getMsgLogo() {
        return msgLogo;
    }

    public void setMsgLogo(int msgLogo) {
        this.msgLogo = msgLogo;
    }

    public MyMessageBean(int msgLogo, String msgName, String msgContent, int flag) {
        this.msgLogo = msgLogo;
        this.msgName = msgName;
        this.msgContent = msgContent;
        this.flag = flag;
    }

    public String msgContent;

}
