/*
 * Root bean with a single long id and its accessors; being Serializable lets subclasses travel as
 * intent extras.
 */
package com.pelletia.maomeng.domain.bean;

import java.io.Serializable;

/**
 * 本地数据库(litesuits orm)表的基类：每行一个自增 id，列名 "id"。
 */
public class BaseModel implements Serializable {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
