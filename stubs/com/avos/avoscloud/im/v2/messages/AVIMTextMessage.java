// Stand-in for LeanCloud realtime IM's AVIMTextMessage: text plus attributes; its content is the JSON
// {"_lctype":-1,"_lctext":text,"_lcattrs":{...}} (parsed with fastjson, so numbers come back Integer, lists JSONArray).
package com.avos.avoscloud.im.v2.messages;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

public class AVIMTextMessage extends AVIMTypedMessage {
    private String text;
    private Map<String, Object> attrs;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    @Override
    public String getContent() {
        JSONObject json = new JSONObject();
        json.put("_lctype", -1);
        if (text != null) {
            json.put("_lctext", text);
        }
        if (attrs != null) {
            json.put("_lcattrs", attrs);
        }
        return json.toJSONString();
    }

    @Override
    public void setContent(String content) {
        super.setContent(content);
        JSONObject json = content == null ? null : JSON.parseObject(content);
        text = json == null ? null : json.getString("_lctext");
        attrs = json == null ? null : json.getJSONObject("_lcattrs");
    }
}
