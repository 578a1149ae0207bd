/*
 * Mutable carrier for one finished request: the bean and UI classes it belongs to, the api and
 * tag, the response type, the parsed object, the error text and the VolleyError. Receivers such as
 * BaseActivity.onEventMainThread read it back through the getters; nothing here checks which
 * fields are filled.
 */
package com.evlavio.base.net;

import com.android.volley.VolleyError;

/**
 * VolleyManager 在请求结束后通过EventBus发出的事件
 *
 * @param <T> 解析出的响应类型
 */
public class NetEvent<T> {
    private Class beanClass;
    private Class uiClass;
    private String api;
    private String tag;
    private ResponseType responseType;
    /**
     * Generic T; a raw NetEvent, which is how BaseActivity receives it, gives this back as Object.
     */
    private T resObj;
    private String errorMessage;
    private VolleyError netError;

    public Class getBeanClass() {
        return beanClass;
    }

    /**
     * Only this setter returns the event, so it can start a chain; the other setters return void.
     */
    public NetEvent<T> setBeanClass(Class beanClass) {
        this.beanClass = beanClass;
        return this;
    }

    public Class getUIClass() {
        return uiClass;
    }

    public void setUIClass(Class uiClass) {
        this.uiClass = uiClass;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ResponseType getResponseType() {
        return responseType;
    }

    public void setResponseType(ResponseType responseType) {
        this.responseType = responseType;
    }

    public T getResObj() {
        return resObj;
    }

    public void setResObj(T resObj) {
        this.resObj = resObj;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public VolleyError getNetError() {
        return netError;
    }

    public void setNetError(VolleyError netError) {
        this.netError = netError;
    }
}
