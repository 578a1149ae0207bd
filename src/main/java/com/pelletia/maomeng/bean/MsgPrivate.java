/*
 * Unpacks one private message from a positional list of strings into public fields.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

public class MsgPrivate {
    public String msg_id;
    public String type;

    public String sender;
    public String nickname;
    public String created;
    public String title;
    public String content;
    public String avatar;
    public String reader;
    public String read_time;
    public String agree;
    public String status;

    /**
     * Needs at least 12 entries, read as indices 0 to 11. The order matches MsgInvite's 13-entry
     * layout, except that status sits at 11 and there is no universal_id column.
     */
    public MsgPrivate(List<String> inf){
        msg_id = inf.get(0);
        type = inf.get(1);
        sender = inf.get(2);
        nickname = inf.get(3);
        created = inf.get(4);
        title = inf.get(5);
        content = inf.get(6);
        avatar = inf.get(7);
        reader = inf.get(8);
        read_time = inf.get(9);
        agree = inf.get(10);
        status = inf.get(11);
    }
}
