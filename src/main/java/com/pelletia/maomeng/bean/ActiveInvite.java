package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class ActiveInvite implements Serializable {
    public String id;
    public String title;

}
