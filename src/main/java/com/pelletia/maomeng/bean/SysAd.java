package com.pelletia.maomeng.bean;

import java.io.Serializable;
import java.util.*;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class SysAd implements Serializable {
    public String image;
    public String ad_type;
    public String act_id;
    public String h5content;
    public String name;
    public String url;

    public String id;

    /** A positional row of sys/ad: id, name, image, ad_type, act_id, url, h5content. */
    public SysAd(List<String> inf) {
        id = inf.get(0);
        name = inf.get(1);
        image = inf.get(2);
        ad_type = inf.get(3);
        act_id = inf.get(4);
        url = inf.get(5);
        h5content = inf.get(6);
    }

}
