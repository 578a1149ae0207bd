/*
 * Holds the list of SchoolIsFollowEntity entries that this CommonResponse subclass carries. The
 * list starts as null and is read or replaced through a getter and a setter.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.SchoolIsFollowEntity;

import java.util.List;

public class SchoolIsFollowRes extends CommonResponse {

    private List<SchoolIsFollowEntity> data;

    public List<SchoolIsFollowEntity> getData() {
        return data;
    }

    public void setData(List<SchoolIsFollowEntity> data) {
        this.data = data;
    }

}
