/*
 * Holds a list of Selects entries, each pairing a float remainRmb with a list of RechargeFishItem
 * choices.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.RechargeFishItem;

import java.util.List;

/**
 * 充值鱼丸
 */

public class RechargeFishRes extends CommonResponse {
    private List<Selects> data;

    public List<Selects> getData() {
        return data;
    }

    public void setData(List<Selects> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing RechargeFishRes, and
     * direct construction needs outer.new Selects().
     */
    public class Selects{
        /**
         * Stored as a float that defaults to 0 when unset.
         */
        private float remainRmb;
        private List<RechargeFishItem> selects;

        public float getRemainRmb() {
            return remainRmb;
        }

        public List<RechargeFishItem> getSelects() {
            return selects;
        }

        public void setRemainRmb(float remainRmb) {
            this.remainRmb = remainRmb;
        }

        public void setSelects(List<RechargeFishItem> selects) {
            this.selects = selects;
        }
    }
}
