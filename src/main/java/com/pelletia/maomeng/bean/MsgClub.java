package com.pelletia.maomeng.bean;

import java.io.Serializable;
import java.util.*;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class MsgClub implements Serializable {
    public String org_id;
    public String title;
    public String created;
    public String avatar;

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    /** A positional row of msg/org: org_id, title, created, avatar. */
    public MsgClub(List<String> inf) {
        org_id = inf.get(0);
        title = inf.get(1);
        created = inf.get(2);
        avatar = inf.get(3);
    }

}
