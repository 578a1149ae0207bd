/*
 * Turns a message that is already split into a positional list of strings into one invite record,
 * exposed through public fields and getters and setters. The constructor that runs selects the
 * column layout: the one-argument form switches on list size, while the other three are told apart
 * only by how many extra String arguments are passed, and those values are never read. The two
 * helper layouts fix type to "helper", read avatar before content, and add activity and
 * organization ids. The longest layout also pulls a turnto value out of a JSON string in its last
 * column. toString reports the shared fields but not act_id, org_id, news_id or turnto.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgInvite {
    public String msg_id;
    /**
     * Starts as an empty string, so the 10-entry club layout, which has no type column, still
     * yields a non-null type.
     */
    public String type = "";

    public String sender;
    public String nickname;
    public String created;
    public String title;
    public String content;
    public String avatar;
    public String reader;
    public String read_time;
    public String agree;
    public String universal_id;
    public String status;
    public String sender_university_name;
    public String act_id;
    public String org_id;
    public String news_id;
    public String turnto;

    /**
     * The list size picks the layout: 10 entries for a club invite, 13 (or 14) for a friend request. Any
     * other size throws nothing and leaves every field null except type, which stays empty.
     */
    public MsgInvite(List<String> inf){
        switch (inf.size()) {
            // Club invites carry no type, agree or universal_id column, so content sits at 5 and
            // avatar at 6, and those three fields keep their initial values.
            case 10:  //社团邀请
                msg_id = inf.get(0);
                sender = inf.get(1);
                nickname = inf.get(2);
                created = inf.get(3);
                title = inf.get(4);
                content = inf.get(5);
                avatar = inf.get(6);
                reader = inf.get(7);
                read_time = inf.get(8);
                status = inf.get(9);
                break;
            case 13: //添加好友
            case 14: // 同上, 末尾多 sender_university_name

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
                universal_id = inf.get(11);
                status = inf.get(12);
                // With 13 entries sender_university_name stays null; only the 14-entry form fills
                // it.
                if (inf.size() == 14) {
                    sender_university_name = inf.get(13);
                }
                break;
        }
    }
    /**
     * The type argument is ignored: this.type comes from index 1 of the list. Indices 0 to 13 are
     * read unconditionally, so the list needs at least 14 entries, and sender_university_name is
     * always taken from index 13.
     */
    public MsgInvite(List<String> inf,String type){  //听证会
        msg_id = inf.get(0);
        this.type = inf.get(1);
        sender = inf.get(2);
        nickname = inf.get(3);
        created = inf.get(4);
        title = inf.get(5);
        content = inf.get(6);
        avatar = inf.get(7);
        reader = inf.get(8);
        read_time = inf.get(9);
        agree = inf.get(10);
        universal_id = inf.get(11);
        status = inf.get(12);
        sender_university_name = inf.get(13);
    }
    /**
     * Both extra arguments are ignored and serve only to select this overload. It needs at least
     * 12 entries; avatar is read from index 5 and content from 6, the reverse of the size-based
     * layouts, and type is fixed to "helper" whatever the list holds.
     */
    public MsgInvite(List<String> inf,String type,String type1) { //社团邀请
        this.type = "helper";
        msg_id = inf.get(0);
        sender = inf.get(1);
        nickname = inf.get(2);
        created = inf.get(3);
        title = inf.get(4);
        avatar = inf.get(5);
        content = inf.get(6);
        reader = inf.get(7);
        read_time = inf.get(8);
        status = inf.get(9);
        act_id = inf.get(10);
        org_id = inf.get(11);
    }

    /**
     * Reads the same first twelve columns as the three-argument helper constructor, plus news_id
     * at 12 and a JSON object string at 13, so at least 14 entries are needed.
     */
    public MsgInvite(List<String> inf,String type,String type1,String type2) { //预告和结束
        this.type = "helper";
        msg_id = inf.get(0);
        sender = inf.get(1);
        nickname = inf.get(2);
        created = inf.get(3);
        title = inf.get(4);
        avatar = inf.get(5);
        content = inf.get(6);
        reader = inf.get(7);
        read_time = inf.get(8);
        status = inf.get(9);
        act_id = inf.get(10);
        org_id = inf.get(11);
        news_id = inf.get(12);
        // If index 13 is not a JSON object or has no turnto key, the JSONException is caught and
        // printed, turnto stays null, and the fields already read remain set.
        try{
            JSONObject json = new JSONObject(inf.get(13));
            turnto = json.getString("turnto");
        }catch(JSONException e){
            e.printStackTrace();
        }

    }

    public String getSender_university_name() {
        return sender_university_name;
    }

    public void setSender_university_name(String sender_university_name) {
        this.sender_university_name = sender_university_name;
    }

    public String getType() {
        return type;
    }
    public String getAgree() {
        return agree;
    }
    public void setAgree(String agree) {
        this.agree = agree;
    }
    public String getUniversal_id() {
        return universal_id;
    }
    public void setUniversal_id(String universal_id) {
        this.universal_id = universal_id;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReader() {
        return reader;
    }

    public void setReader(String reader) {
        this.reader = reader;
    }

    public String getRead_time() {
        return read_time;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Omits act_id, org_id, news_id and turnto, so helper messages print only their shared
     * columns.
     */
    @Override
    public String toString() {
        return "MsgInvite{" +
                "msg_id='" + msg_id + '\'' +
                ", type='" + type + '\'' +
                ", sender='" + sender + '\'' +
                ", nickname='" + nickname + '\'' +
                ", created='" + created + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", avatar='" + avatar + '\'' +
                ", reader='" + reader + '\'' +
                ", read_time='" + read_time + '\'' +
                ", agree='" + agree + '\'' +
                ", universal_id='" + universal_id + '\'' +
                ", status='" + status + '\'' +
                ", sender_university_name='" + sender_university_name + '\'' +
                '}';
    }
}
