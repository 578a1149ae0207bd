/*
 * Unpacks one track record from a positional list of strings; the constructor reads indices 0 to
 * 4, so it needs at least five entries.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

public class MyTrack {
    public String id;
    public String title;
    public String content;
    public String type;
    public String created;
    public MyTrack(List<String> inf){
        id = inf.get(0);
        title = inf.get(1);
        content = inf.get(2);
        type = inf.get(3);
        created = inf.get(4);
    }
}
