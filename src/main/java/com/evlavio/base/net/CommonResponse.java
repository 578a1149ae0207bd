/*
 * Response body holder with a message and untyped data, plus a push message type and payload;
 * every field is private with a plain getter and setter, and the class adds no logic of its own.
 */
package com.evlavio.base.net;

/**
 * 通用响应：code、message、data。子类声明自己的 data 字段时，解析时跳过这里的 data（见 JsonUtils）
 */
public class CommonResponse extends NetResponseType {
    private String message;
    private Object data;
    /**
     * 推送消息：类型和内容
     */
    private String msgType;
    /**
     * Typed as Object, so readers cast data and payload to whatever type they expect.
     */
    private Object msgPayload;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public Object getMsgPayload() {
        return msgPayload;
    }

    public void setMsgPayload(Object msgPayload) {
        this.msgPayload = msgPayload;
    }
}
