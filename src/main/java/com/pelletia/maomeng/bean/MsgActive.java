/*
 * Unpacks one activity message from a positional list of strings into public fields; it has no
 * getters or setters.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

public class MsgActive {
    public String msg_id;
    public String act_id;
    public String act_tilte;
    public String act_pic;
    public String sender;
    public String nickname;
    public String created;
    public String title;
    public String avatar;
    public String reader;
    public String read_time;
    public String status;

    /**
     * Reads indices 0 through 11 in fixed order, so the list needs at least twelve entries or get
     * throws IndexOutOfBoundsException; further entries are ignored.
     */
    public MsgActive(List<String> inf){
        msg_id = inf.get(0);
        act_id = inf.get(1);
        act_tilte = inf.get(2);
        act_pic = inf.get(3);
        sender = inf.get(4);
        nickname = inf.get(5);
        created = inf.get(6);
        title = inf.get(7);
        avatar = inf.get(8);
        reader = inf.get(9);
        read_time = inf.get(10);
        status = inf.get(11);
    }
}
