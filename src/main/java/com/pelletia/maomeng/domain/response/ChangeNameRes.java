/*
 * Returns change results as a list of ChangeBack records on a CommonResponse; data is null until
 * setData runs, so check it before reading the first entry.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

public class ChangeNameRes extends CommonResponse{
    private List<ChangeBack>data;

    public List<ChangeBack> getData() {
        return data;
    }

    public void setData(List<ChangeBack> data) {
        this.data = data;
    }

    /**
     * Static nested, so each record stands alone without an enclosing ChangeNameRes.
     */
    public static class ChangeBack{
        /**用户当前还剩多少金币*/
        private int gold;
        /**用户的memberId*/
        private String memberId;

        /**
         * Returns 0 when gold was never set, since the field is a primitive int.
         */
        public int getGold() {
            return gold;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
