/*
 * Holds one comment as ten strings taken by position from a list: id, parent_id, news_id,
 * reply_uid, reply_uid_name, to_reply_uid, to_reply_uid_name, content, created, status.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

public class Comment {

    public String id;
    public String parent_id;
    public String news_id;
    public String reply_uid;
    public String reply_uid_name;
    public String to_reply_uid;
    public String to_reply_uid_name;
    public String content;
    public String created;
    public String status;
    
    /**
     * The list needs at least ten entries; extra ones are ignored, and a shorter list makes get
     * throw.
     */
    public Comment(List<String> data){
        this.id = data.get(0);
        this.parent_id = data.get(1);
        this.news_id = data.get(2);
        this.reply_uid = data.get(3);
        this.reply_uid_name = data.get(4);
        this.to_reply_uid = data.get(5);
        this.to_reply_uid_name = data.get(6);
        this.content = data.get(7);
        this.created = data.get(8);
        this.status = data.get(9);
    }
    public Comment(){}
}
