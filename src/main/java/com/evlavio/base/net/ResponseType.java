package com.evlavio.base.net;

/**
 * Outcome carried by a NetEvent, set before it is posted.
 */
public enum ResponseType {
    NONET, //没网
    WITHDATA, //有数据返回
    EMPTY, // 返回为空
    ERROR, //  返回错误
    CACHEEMPTY, // 缓存为空
    CACHEERROR, // 缓存错误
    /**
     * Set when a fresh or cached body fails JSON parsing.
     */
    PARSEERROR
}
