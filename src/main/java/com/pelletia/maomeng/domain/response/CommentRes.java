/*
 * Wraps a list of ListComment entries in a CommonResponse; data starts as an empty ArrayList, so
 * getData is non-null unless setData is passed null.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.ListComment;

import java.util.ArrayList;
import java.util.List;

public class CommentRes extends CommonResponse {
    private List<ListComment> data = new ArrayList<>();

    public List<ListComment> getData() {
        return data;
    }

    public void setData(List<ListComment> data) {
        this.data = data;
    }
}
