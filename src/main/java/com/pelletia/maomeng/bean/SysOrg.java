package com.pelletia.maomeng.bean;

import java.io.Serializable;
import java.util.*;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class SysOrg implements Serializable {
    public String name;
    public String id;
    public String background_pic;
    public String owner;

    /** A positional row of sys/recommendorg: id, name, background_pic, owner. */
    public SysOrg(List<String> inf) {
        id = inf.get(0);
        name = inf.get(1);
        background_pic = inf.get(2);
        owner = inf.get(3);
    }

}
