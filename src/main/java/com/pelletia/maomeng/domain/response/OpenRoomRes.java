/*
 * Holds a room-opening response made of a message string and a list of OpenRoomInfo, with a
 * toString that renders both.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.OpenRoomInfo;

import java.util.List;

public class OpenRoomRes extends NetResponseType {

    private String message;
    private List<OpenRoomInfo> data;

    public String getMessage() {
        return message;
    }

    public List<OpenRoomInfo> getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<OpenRoomInfo> data) {
        this.data = data;
    }

    /**
     * Builds text such as OpenRoomRes{message='x', data=[...]}. A null message prints as the word
     * null, and the data part comes from the list's own toString.
     */
    @Override
    public String toString() {
        return "OpenRoomRes{" +
                "message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
