/*
 * Holds a conversation's stored message history plus a notice text and colour. Each MessageLog
 * keeps one message's id, sender, conversation id, send time and raw content. It can rebuild that
 * content as an AVIMTextMessage for use with the IM library.
 */
package com.pelletia.maomeng.domain.bean;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.ArrayList;

public class LiveRoomMessage {

    /**
     * A non-static inner class, so creating one directly needs an enclosing LiveRoomMessage
     * instance.
     */
    @SuppressWarnings("unused")
    public class MessageLog {

        private String convId;
        private String from;
        private String messageData;
        private String msgId;
        private long sendTime;

        /**
         * Builds a fresh message on every call and sets only its content, from messageData.
         * convId, from, msgId and sendTime are not transferred, so the returned message carries
         * none of them.
         */
        public AVIMTextMessage getAVIMTextMessage() {
            AVIMTextMessage message = new AVIMTextMessage();
            message.setContent(messageData);
            return message;
        }

        public String getConvId() {
            return convId;
        }

        public String getFrom() {
            return from;
        }

        public String getMessageData() {
            return messageData;
        }

        public String getMsgId() {
            return msgId;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setConvId(String convId) {
            this.convId = convId;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setMessageData(String messageData) {
            this.messageData = messageData;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }
    }

    private String convId;
    /**
     * Has no default value, so getMessageLogs returns null until setMessageLogs is called. The
     * list is stored and returned by reference.
     */
    private ArrayList<MessageLog> messageLogs;
    private String noticeColor;
    private String noticeText;

    public String getConvId() {
        return convId;
    }

    public ArrayList<MessageLog> getMessageLogs() {
        return messageLogs;
    }

    public String getNoticeColor() {
        return noticeColor;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setMessageLogs(ArrayList<MessageLog> messageLogs) {
        this.messageLogs = messageLogs;
    }

    public void setNoticeColor(String noticeColor) {
        this.noticeColor = noticeColor;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }
}
