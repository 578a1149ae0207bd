/*
 * Response holding a list of Entity objects, built on NetResponseType rather than CommonResponse;
 * Entity declares no members.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class FindDonateBoard extends NetResponseType {

    private List<Entity> data;

    public List<Entity> getData() {
        return data;
    }

    public void setData(List<Entity> data) {
        this.data = data;
    }

    public class Entity{
    }
}
