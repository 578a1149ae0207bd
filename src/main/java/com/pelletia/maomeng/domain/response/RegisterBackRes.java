/*
 * Holds a response made of a message string and a list of RegisterBack records.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.RegisterBack;

import java.util.List;

/**
 * 注册返回记录
 */

public class RegisterBackRes extends NetResponseType {

    /**
     * message has its own getter and setter in this class and is null until set.
     */
    private String message;
    /**
     * Null until setData runs, and the getter returns the list itself.
     */
    private List<RegisterBack> data;

    public String getMessage() {
        return message;
    }

    public List<RegisterBack> getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<RegisterBack> data) {
        this.data = data;
    }


}
